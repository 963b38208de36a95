/*
 * Builds a card image and offers it for sharing. The name, date of birth, number and photo come
 * from static getters on AdharActivity, and the gender comes from the launching intent. After a
 * two-second progress dialog, the adhar_final layout is inflated off-screen, filled in, drawn to a
 * bitmap and shown in the f_view image. That bitmap is kept in resultBitmap, which the share
 * button saves to the media store and sends to a share chooser. The back button returns to
 * AdharActivity.
 */
package norvenix.fakeidgenerator;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class AdharFinalActivity extends Activity {
    /**
     * Read once in onCreate and used later by the delayed render runnable.
     */
    String name, dob, address, adharNumber, gender;
    /**
     * bmp is the raw photo (null when none was chosen), scaledPhoto is its 500x700 version, and
     * resultBitmap is the rendered card that the share button reads.
     */
    Bitmap bmp, scaledPhoto, resultBitmap;
    Button shareButton, backButton;

    ImageView imgView;
    TextView nameTextView, dobTextView, genderTextView,
            numberTextView, include_final;
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_layout);

        include_final = (TextView) findViewById(R.id.include_textView);
        include_final.setText("Adhar Card");

        name = AdharActivity.getName();
        dob = AdharActivity.getDob();
        adharNumber = AdharActivity.getNumber();
        bmp = AdharActivity.getProfilePhoto();
        // Scaling is skipped when there is no photo, so createScaledBitmap never gets null; the
        // render then falls back to the user drawable. The 500x700 size ignores the source shape,
        // so a 1000x1000 photo is stretched to 5:7.
        scaledPhoto = bmp == null ? null : Bitmap.createScaledBitmap(bmp, 500, 700, true);
        shareButton = (Button) findViewById(R.id.shareButton);
        backButton = (Button) findViewById(R.id.backButton);
        // The gender extra is dereferenced directly, so whoever starts this activity must supply
        // it. Only Male or Female, in any case, become the bilingual label; "male" is replaced but
        // "Other" stays "Other".
        gender = getIntent().getStringExtra("gender");
        if (gender.equalsIgnoreCase("Male")) {
            gender = "पुरुष / Male";
        } else if (gender.equalsIgnoreCase("Female")) {
            gender = "महिला / Female";
        }
      
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(AdharFinalActivity.this, AdharActivity.class);
                // If AdharActivity is already in the task, CLEAR_TOP removes this screen and
                // anything above it and brings that instance forward instead of stacking a new
                // one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Decoded up front and declared final so the anonymous runnable can capture it as the
        // fallback photo.
        final Bitmap defaultPhoto = BitmapFactory.decodeResource(getResources(), R.drawable.user);

        int SPLASH_TIME_OUT = 2000;
        progress = new ProgressDialog(this);
        progress.setMessage("Generating Image");
        progress.setIndeterminate(true);
        progress.setProgress(0);
        progress.show();
        // A Handler built with no arguments binds to the current thread's looper, here the main
        // thread, so the runnable may touch views; it fires 2000 ms later and first dismisses the
        // dialog.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                progress.cancel();
                // Inflated with no parent, so the view is never attached to the window; it exists
                // only to be drawn into a bitmap.
                View rootview = getLayoutInflater().inflate(R.layout.adhar_final,
                        null);
                imgView = (ImageView) rootview.findViewById(R.id.user_photo);
                nameTextView = (TextView) rootview.findViewById(R.id.nameTextBox);
                dobTextView = (TextView) rootview.findViewById(R.id.dobTextBox);
                genderTextView = (TextView) rootview.findViewById(R.id.genreTextBox);
                numberTextView = (TextView) rootview.findViewById(R.id.numberTextBox);
                if (bmp == null)
                    imgView.setImageBitmap(defaultPhoto);
                else
                    imgView.setImageBitmap(scaledPhoto);
                nameTextView.setText(name);
                dobTextView.setText(dob);
                genderTextView.setText(gender);
                numberTextView.setText(adharNumber);
                rootview.setDrawingCacheEnabled(true);
                rootview.refreshDrawableState();
                // A detached view has zero size. Measuring with UNSPECIFIED gives it its natural
                // content size, and layout applies that size; without both steps the drawing cache
                // would have nothing to draw.
                rootview.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                rootview.layout(0, 0, rootview.getMeasuredWidth(), rootview
                        .getMeasuredHeight());
                rootview.buildDrawingCache(true);
                resultBitmap = Bitmap.createBitmap(rootview.getDrawingCache());
                ImageView imageView = (ImageView) findViewById(R.id.f_view);
                // The capture is forced to 1000x500 whatever size was measured, so an 800x450
                // layout, for example, is stretched to a 2:1 image.
                resultBitmap = Bitmap.createScaledBitmap(resultBitmap, 1000, 500, true);
                imageView.setImageBitmap(resultBitmap);
               
            }
        }, SPLASH_TIME_OUT);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

             
                // insertImage writes the bitmap into the shared image store and returns its
                // content URI as a string, or null if the write fails; null is reported with a
                // toast and ends the click.
                String pathofBmp = MediaStore.Images.Media.insertImage(
                        getContentResolver(), resultBitmap, "title", null);
                if (pathofBmp == null) {
                    Toast.makeText(AdharFinalActivity.this, "Image could not be saved!",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri bmpUri = Uri.parse(pathofBmp);
                final Intent shareIntent = new Intent(
                        Intent.ACTION_SEND);
                shareIntent.setType("image/jpg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                startActivity(Intent.createChooser(shareIntent, "Share image using"));

            }
        });
    }
}
