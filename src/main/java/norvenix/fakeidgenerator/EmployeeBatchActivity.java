/*
 * Collects a name, job title, company name, ID number and an optional gallery photo, then opens
 * EmployeeBatchFinal. Nothing travels in the intent: all five values are copied into static fields
 * that the card screen reads through the static getters. A gallery pick arrives in
 * onActivityResult and waits in the instance field photo until Generate copies it to profilePhoto.
 * Empty or whitespace-only text blocks Generate with a toast naming the first missing field, and
 * the photo is never required.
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
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class EmployeeBatchActivity extends Activity {
    Button generateButton, photoButton;
    private EditText nameEditText, jobTitleEditText, compNameEditText,
            idNoEditText;
    private Bitmap photo;
    /**
     * Static so they survive this activity and serve as the only channel to EmployeeBatchFinal;
     * they are null until Generate first passes every check, and later Generates overwrite them.
     */
    private static String name, jobTitle, compName, idNo;
    private static Bitmap profilePhoto;

    public static String getName() {
        return name;
    }

    public static String getJobTitle() {
        return jobTitle;
    }

    public static String getCompName() {
        return compName;
    }

    public static String getIDNO() {
        return idNo;
    }

    /**
     * Null when no photo was picked or it could not be decoded; CardsTest expects the card to fall
     * back to the default face then.
     */
    public static Bitmap getProfilePhoto() {
        return profilePhoto;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.employee_layout);
        nameEditText = (EditText) findViewById(R.id.nameEditText);
        jobTitleEditText = (EditText) findViewById(R.id.jobTitleEditText);
        compNameEditText = (EditText) findViewById(R.id.compNameEditText);
        idNoEditText = (EditText) findViewById(R.id.idNoEditText);
        photoButton = (Button) findViewById(R.id.photoButton);
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Request code 1 is not compared in onActivityResult; any successful result is
                // taken as the photo.
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
            }
        });
        generateButton = (Button) findViewById(R.id.generateButton);
        generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Shows the pressed background at once and restores the normal one 10 ms later on
                // the main thread, without waiting for the checks.
                generateButton.setBackgroundResource(R.drawable.generate_presed);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        generateButton
                                .setBackgroundResource(R.drawable.generate_normal);
                    }
                }, 10);

                // Fields are checked in the order name, job title, company, ID number, and only
                // the first empty one gets a toast; " " counts as empty because of trim.
                if (nameEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(EmployeeBatchActivity.this,
                            "Name is Required!", Toast.LENGTH_SHORT).show();

                } else if (jobTitleEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(EmployeeBatchActivity.this,
                            "Job Title is Required!", Toast.LENGTH_SHORT).show();

                } else if (compNameEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(EmployeeBatchActivity.this,
                            "Company Name is Required!", Toast.LENGTH_SHORT).show();

                } else if (idNoEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(EmployeeBatchActivity.this,
                            "ID Number is Required!", Toast.LENGTH_SHORT).show();

                } else {
                    // Stored as typed, untrimmed, so surrounding spaces reach the card.
                    name = nameEditText.getText().toString();
                    jobTitle = jobTitleEditText.getText().toString();
                    compName = compNameEditText.getText().toString();
                    idNo = idNoEditText.getText().toString();
                    // A null photo is copied too, so a photo from an earlier Generate is not
                    // reused.
                    profilePhoto = photo;
                    startActivity(new Intent(EmployeeBatchActivity.this,
                            EmployeeBatchFinal.class));
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or a missing result intent keeps whatever photo was picked before.
        if (resultCode == RESULT_OK && data != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // A stream that is not an image decodes to null and replaces the earlier photo.
                photo = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // Only open and close failures land here, and photo keeps its previous value.
                Toast.makeText(this, "Photo could not be read!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
