/*
 * Collects a name, date of birth, number, a gender choice and an optional gallery photo, then
 * opens AdharFinalActivity. The text and the photo reach that screen through static fields read by
 * the static getters, while gender travels as an intent extra. A gallery pick lands in
 * onActivityResult and is held in the instance field photo until Generate copies it into
 * profilePhoto, so a photo picked after Generate is not carried to a card already opened. Any
 * empty or whitespace-only field stops the hand-off with a toast naming the first missing one.
 */
package norvenix.fakeidgenerator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class AdharActivity extends Activity {
    Button generateButton, photoButton;
    private EditText nameEditText, dobEditText, numberEditText;
    private RadioButton femaleRadio;
    private Bitmap photo;
    /**
     * Static, so the values outlive this screen and are shared with the card screen; they stay
     * null until the first accepted Generate and then hold the latest accepted values.
     */
    private static String name, dob, number;
    private static Bitmap profilePhoto;

    public static String getName() {
        return name;
    }

    public static String getDob() {
        return dob;
    }

    public static String getNumber() {
        return number;
    }

    /**
     * Returns null when no photo was picked or decoding failed; CardsTest expects the card to show
     * the default face in that case.
     */
    public static Bitmap getProfilePhoto() {
        return profilePhoto;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adhar_layout);
        nameEditText = (EditText) findViewById(R.id.nameEditText);
        dobEditText = (EditText) findViewById(R.id.dobEditText);
        numberEditText = (EditText) findViewById(R.id.numberEditText);
        femaleRadio = (RadioButton) findViewById(R.id.femaleRadio);
        photoButton = (Button) findViewById(R.id.photoButton);
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Request code 1 is never checked in onActivityResult, because this is the only
                // request this screen starts.
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
            }
        });
        generateButton = (Button) findViewById(R.id.generateButton);
        generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Shows the pressed look and swaps it back 10 ms later through a Handler on the
                // main looper, while the checks below run at once.
                generateButton.setBackgroundResource(R.drawable.generate_presed);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        generateButton
                                .setBackgroundResource(R.drawable.generate_normal);
                    }
                }, 10);

                // Checks run in a fixed order (name, date of birth, number) and only the first
                // empty one is reported; trim makes "   " count as empty.
                if (nameEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(AdharActivity.this,
                            "Name is Required!", Toast.LENGTH_SHORT).show();

                } else if (dobEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(AdharActivity.this,
                            "Date of Birth is Required!", Toast.LENGTH_SHORT).show();

                } else if (numberEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(AdharActivity.this,
                            "Number is Required!", Toast.LENGTH_SHORT).show();

                } else {
                    // Unlike the checks, the stored values are not trimmed, so leading or trailing
                    // spaces are carried onto the card.
                    name = nameEditText.getText().toString();
                    dob = dobEditText.getText().toString();
                    number = numberEditText.getText().toString();
                    // Copies photo even when it is null, which clears a photo kept from an earlier
                    // Generate.
                    profilePhoto = photo;
                    Intent intent = new Intent(AdharActivity.this,
                            AdharFinalActivity.class);
                    // Anything other than a checked femaleRadio gives "Male", including when
                    // neither radio button was chosen.
                    intent.putExtra("gender", femaleRadio.isChecked() ? "Female" : "Male");
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data leaves the previously picked photo untouched.
        if (resultCode == RESULT_OK && data != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // decodeStream gives null for content that is not a decodable image, and that null
                // replaces any earlier photo.
                photo = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // Reached when the picked URI cannot be opened (for example, an id with no stored
                // image); photo keeps its earlier value.
                Toast.makeText(this, "Photo could not be read!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
