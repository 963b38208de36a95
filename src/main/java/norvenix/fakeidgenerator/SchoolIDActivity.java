/*
 * Collects seven text fields plus a school logo and a student photo, then opens
 * SchoolFinalActivity. Two gallery buttons start picks with different request codes, and
 * onActivityResult uses the code to decide which instance field receives the decoded image. On
 * Generate, every text field and both images must be present; only then are they copied into
 * static fields that the card screen reads through the static getters. Unlike the other forms, a
 * missing picture here blocks Generate with a toast, so both picks must succeed before the card
 * opens.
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

public class SchoolIDActivity extends Activity {
    /**
     * Request codes that let onActivityResult tell a logo pick from a photo pick.
     */
    private static final int PICK_LOGO = 1, PICK_PHOTO = 2;
    Button generateButton, logoButton, photoButton;
    private EditText schoolNameEditText, studentNameEditText, standardEditText,
            dobEditText, idNoEditText, phoneEditText, addressEditText;
    private Bitmap logo, photo;
    /**
     * Static hand-off to SchoolFinalActivity; they are set only when every check passes, so they
     * never hold a partly filled form, although they do keep the last accepted form until the next
     * one.
     */
    private static String schoolName, studentName, standard, dob, idNo,
            phoneNo, address;
    /**
     * Always non-null after a successful Generate, since both images are checked first.
     */
    private static Bitmap schoolLogo, studentPhoto;

    public static String getSchoolName() {
        return schoolName;
    }

    public static String getStudentName() {
        return studentName;
    }

    public static String getStandard() {
        return standard;
    }

    public static String getDob() {
        return dob;
    }

    public static String getIDNO() {
        return idNo;
    }

    public static String getPhoneNo() {
        return phoneNo;
    }

    public static String getAddress() {
        return address;
    }

    public static Bitmap getSchoolLogo() {
        return schoolLogo;
    }

    public static Bitmap getStudentPhoto() {
        return studentPhoto;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_layout);
        schoolNameEditText = (EditText) findViewById(R.id.schoolNameEditText);
        studentNameEditText = (EditText) findViewById(R.id.studentNameEditText);
        standardEditText = (EditText) findViewById(R.id.standardEditText);
        dobEditText = (EditText) findViewById(R.id.dobEditText);
        idNoEditText = (EditText) findViewById(R.id.idNoEditText);
        phoneEditText = (EditText) findViewById(R.id.phoneEditText);
        addressEditText = (EditText) findViewById(R.id.addressEditText);
        logoButton = (Button) findViewById(R.id.logoButton);
        logoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // PICK_LOGO routes the chosen image to logo.
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_LOGO);
            }
        });
        photoButton = (Button) findViewById(R.id.photoButton);
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // PICK_PHOTO routes the chosen image to photo.
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
            }
        });
        generateButton = (Button) findViewById(R.id.generateButton);
        generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Pressed background for 10 ms, restored by a Handler post on the main looper;
                // this is independent of whether the checks pass.
                generateButton.setBackgroundResource(R.drawable.generate_presed);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        generateButton
                                .setBackgroundResource(R.drawable.generate_normal);
                    }
                }, 10);

                // Nine checks in a fixed order, with only the first failure reported: the seven
                // text fields (trimmed, so blanks count as empty), then logo, then photo.
                if (schoolNameEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(SchoolIDActivity.this,
                            "School Name is Required!", Toast.LENGTH_SHORT).show();

                } else if (studentNameEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(SchoolIDActivity.this,
                            "Student Name is Required!", Toast.LENGTH_SHORT).show();

                } else if (standardEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(SchoolIDActivity.this,
                            "Standard is Required!", Toast.LENGTH_SHORT).show();

                } else if (dobEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(SchoolIDActivity.this,
                            "Date of Birth is Required!", Toast.LENGTH_SHORT).show();

                } else if (idNoEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(SchoolIDActivity.this,
                            "ID Number is Required!", Toast.LENGTH_SHORT).show();

                } else if (phoneEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(SchoolIDActivity.this,
                            "Phone Number is Required!", Toast.LENGTH_SHORT).show();

                } else if (addressEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(SchoolIDActivity.this,
                            "Address is Required!", Toast.LENGTH_SHORT).show();

                } else if (logo == null) {
                    Toast.makeText(SchoolIDActivity.this,
                            "School Logo is Required!", Toast.LENGTH_SHORT).show();

                } else if (photo == null) {
                    Toast.makeText(SchoolIDActivity.this,
                            "Student Photo is Required!", Toast.LENGTH_SHORT).show();

                } else {
                    // Texts are stored untrimmed, as typed, even though the checks above trimmed
                    // them.
                    schoolName = schoolNameEditText.getText().toString();
                    studentName = studentNameEditText.getText().toString();
                    standard = standardEditText.getText().toString();
                    dob = dobEditText.getText().toString();
                    idNo = idNoEditText.getText().toString();
                    phoneNo = phoneEditText.getText().toString();
                    address = addressEditText.getText().toString();
                    schoolLogo = logo;
                    studentPhoto = photo;
                    startActivity(new Intent(SchoolIDActivity.this,
                            SchoolFinalActivity.class));
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result changes neither picture.
        if (resultCode == RESULT_OK && data != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap picked = BitmapFactory.decodeStream(in);
                // Any request code other than PICK_LOGO is treated as a photo; for example, code 2
                // and any unknown code both set photo.
                if (requestCode == PICK_LOGO)
                    logo = picked;
                else
                    photo = picked;
            } catch (IOException e) {
                // The same message is used for the logo and the photo; the field being filled
                // keeps its old value.
                Toast.makeText(this, "Photo could not be read!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
