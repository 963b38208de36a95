/*
 * Builds a school ID card image from the details entered in SchoolIDActivity, which this activity
 * reads through that class's static getters. It fills an off-screen card layout with them, renders
 * the layout into a bitmap and shows a scaled copy. The share button saves that bitmap to the
 * media store and offers it to other apps.
 */
package norvenix.fakeidgenerator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class SchoolFinalActivity extends Activity {
    ImageView schoolLogo, studentPhoto;
    TextView stdTextView;
    TextView dobTextView, include_final;
    TextView idNoTextView, schoolNameTextView;
    TextView studentNameTextView, addressTextView, phoneTextView;
    /**
     * resultBitmap is set once in onCreate and read later by the share listener, so the image that
     * gets shared is always the one shown on screen.
     */
    Bitmap SchoolLogo, StudentPhoto, resultBitmap, scaledPhoto;
    String SchoolName, StudentName, Standard, DOB, IDNO, PhoneNO, Address;
    Button shareButton, backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_layout);

        include_final = (TextView)findViewById(R.id.include_textView);
        include_final.setText("School ID");

        // These getters are read once, when the activity is created, so later edits in the form
        // appear only after this activity is started again.
        SchoolName = SchoolIDActivity.getSchoolName();
        StudentName = SchoolIDActivity.getStudentName();
        Standard = SchoolIDActivity.getStandard();
        DOB = SchoolIDActivity.getDob();
        IDNO = SchoolIDActivity.getIDNO();
        PhoneNO = SchoolIDActivity.getPhoneNo();
        Address = SchoolIDActivity.getAddress();
        SchoolLogo = SchoolIDActivity.getSchoolLogo();
        StudentPhoto = SchoolIDActivity.getStudentPhoto();
        // The photo is stretched to exactly 500x700 whatever its shape, so a 1000x1000 photo loses
        // square proportions and becomes taller than wide.
        scaledPhoto = Bitmap.createScaledBitmap(StudentPhoto,500,700,true);
        shareButton = (Button)findViewById(R.id.shareButton);
        backButton = (Button)findViewById(R.id.backButton);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back starts a new SchoolIDActivity in place of the old form and this one, so the
                // back stack doesn't grow.
                Intent intent = new Intent(SchoolFinalActivity.this, SchoolIDActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // The card is inflated without a parent, so it is never shown itself and exists only to be
        // drawn into a bitmap.
        View rootview = getLayoutInflater().inflate(R.layout.new_school, null);

        schoolNameTextView = (TextView)rootview.findViewById(R.id.schoolNameTextView);
        studentNameTextView = (TextView)rootview.findViewById(R.id.studentNameTextView);
        dobTextView = (TextView)rootview.findViewById(R.id.dobTextView);
        stdTextView = (TextView)rootview.findViewById(R.id.stdTextView);
        idNoTextView = (TextView)rootview.findViewById(R.id.idNoTextView);
        addressTextView = (TextView)rootview.findViewById(R.id.addressTextView);
        phoneTextView = (TextView)rootview.findViewById(R.id.phoneTextView);
        schoolLogo = (ImageView) rootview.findViewById(R.id.schoolLogo);
        studentPhoto = (ImageView) rootview.findViewById(R.id.studentPhoto);


        schoolLogo.setImageBitmap(SchoolLogo);
        studentPhoto.setImageBitmap(scaledPhoto);
        schoolNameTextView.setText(SchoolName);
        studentNameTextView.setText(StudentName);
        dobTextView.setText(DOB);
        stdTextView.setText(Standard);
        idNoTextView.setText(IDNO);
        addressTextView.setText(Address);
        phoneTextView.setText(PhoneNO);

        // Lay out the off-screen card view and snapshot it into a bitmap
        rootview.setDrawingCacheEnabled(true);
        rootview.refreshDrawableState();

        // With no parent to constrain it, UNSPECIFIED lets the card take its natural size; measure
        // and layout must run before the drawing cache is built, or the view has zero size and
        // there is nothing to capture.
        rootview.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        rootview.layout(0, 0, rootview.getMeasuredWidth(), rootview.getMeasuredHeight());

        rootview.buildDrawingCache(true);

        resultBitmap = Bitmap.createBitmap(rootview.getDrawingCache());

        ImageView imageView = (ImageView)findViewById(R.id.f_view);

        // The capture is forced to 1000x530 whatever its measured size, so the card's proportions
        // depend on these numbers, not on the layout.
        resultBitmap = Bitmap.createScaledBitmap(resultBitmap,1000, 530, true);
        imageView.setImageBitmap(resultBitmap);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap inserts a new gallery entry titled "title"; a null path means the save
                // failed, so sharing is skipped.
                String path = MediaStore.Images.Media.insertImage(getContentResolver(),
                        resultBitmap, "title", null);
                if (path == null) {
                    Toast.makeText(SchoolFinalActivity.this, "Image could not be saved!",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri uri = Uri.parse(path);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpg");

                // The saved image's content Uri is what receiving apps read; the bitmap itself is
                // not attached.
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(shareIntent,
                        "Share image using"));
            }
        });
    }
}
