/*
 * Renders the credit card image from five strings in the intent bundle. After a 2000 ms progress
 * dialog, it inflates credit_final off-screen, fills and styles its text views, measures and lays
 * it out, captures it through the drawing cache and shows a 1000x500 scaled bitmap in f_view. The
 * result is held in resultBitmap, which the share button writes to the media store and offers
 * through a chooser. The back button returns to CreditCardActivity.
 */
package norvenix.fakeidgenerator;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Credit_Final extends Activity {
    String Name, ExDate, FromDate, Nob, Number;
    TextView validToTextView, nameTextView, nobTextView, numberTextView,
            include_final, validFromTextView, validFromLabel, validToLabel;
    ProgressDialog progress;
    Button backButton, shareButton;
    Bitmap resultBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_layout);

        include_final = (TextView) findViewById(R.id.include_textView);
        include_final.setText("Credit Card");

        // getExtras is used without a check, so this screen relies on being started with the
        // bundle CreditCardActivity builds. getString gives null for any absent key.
        Bundle bundle = getIntent().getExtras();
        Name = bundle.getString("Name");
        Nob = bundle.getString("Nob");
        ExDate = bundle.getString("ExDate");
        Number = bundle.getString("Number");
        FromDate = bundle.getString("FromDate");

        // Loaded once and captured by the render runnable. The font is applied only to the two
        // validity labels, the holder name and the card number; the bank name and date values keep
        // the layout's own font.
        Typeface tf = Typeface.createFromAsset(this.getAssets(),
                "fonts/Slidfis.ttf");
        shareButton = (Button) findViewById(R.id.shareButton);
        backButton = (Button) findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(Credit_Final.this, CreditCardActivity.class);
                // CLEAR_TOP brings back the existing CreditCardActivity and drops this screen,
                // instead of stacking a new entry screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }

        });
        int SPLASH_TIME_OUT = 2000;
        progress = new ProgressDialog(this);
        progress.setMessage("Generating Image");
        progress.setIndeterminate(true);
        progress.setProgress(0);
        progress.show();
        // A Handler on the main looper, so the runnable can update views; the 2000 ms delay keeps
        // the dialog on screen before the card is drawn.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progress.cancel();
                // No parent is given, so the view stays detached and serves only as a drawing
                // source.
                View rootview = getLayoutInflater().inflate(R.layout.credit_final,
                        null);
                validFromLabel = (TextView) rootview.findViewById(R.id.validFrm);
                validToLabel = (TextView) rootview.findViewById(R.id.validto);
                nameTextView = (TextView) rootview
                        .findViewById(R.id.CardholderName);
                numberTextView = (TextView) rootview
                        .findViewById(R.id.cardNumber);
                nobTextView = (TextView) rootview.findViewById(R.id.bankName);
                validFromTextView = (TextView) rootview
                        .findViewById(R.id.validFromText);
                validToTextView = (TextView) rootview
                        .findViewById(R.id.validToText);

                validFromLabel.setTypeface(tf);
                validToLabel.setTypeface(tf);
                nameTextView.setTypeface(tf);
                numberTextView.setTypeface(tf);
                nameTextView.setText(Name);
                numberTextView.setText(Number);
                validToTextView.setText(ExDate);
                validFromTextView.setText(FromDate);
                nobTextView.setText(Nob);
                rootview.setDrawingCacheEnabled(true);
                rootview.refreshDrawableState();
                // Measuring with UNSPECIFIED and laying out at the measured size gives the
                // detached view real bounds; otherwise its drawing cache would be empty.
                rootview.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                rootview.layout(0, 0, rootview.getMeasuredWidth(), rootview
                        .getMeasuredHeight());
                rootview.buildDrawingCache(true);
                resultBitmap = Bitmap.createBitmap(rootview.getDrawingCache());
                ImageView imageView = (ImageView) findViewById(R.id.f_view);
                // The output is a fixed 1000x500 whatever the measured size, so the aspect ratio
                // follows this target, not the layout.
                resultBitmap = Bitmap.createScaledBitmap(resultBitmap, 1000, 500, true);
                imageView.setImageBitmap(resultBitmap);

            }
        }, SPLASH_TIME_OUT);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            
                // Returns a content URI string on success or null on failure; on null a toast is
                // shown and no share intent is sent.
                String pathofBmp = MediaStore.Images.Media.insertImage(
                        getContentResolver(), resultBitmap, "title", null);
                if (pathofBmp == null) {
                    Toast.makeText(Credit_Final.this, "Image could not be saved!",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri bmpUri = Uri.parse(pathofBmp);
                final Intent shareIntent = new Intent(
                        Intent.ACTION_SEND);
                // The chooser offers every app that handles ACTION_SEND with an image stream in
                // EXTRA_STREAM.
                shareIntent.setType("image/jpg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                startActivity(Intent.createChooser(shareIntent, "Share image using"));

            }
        });
    }

}
