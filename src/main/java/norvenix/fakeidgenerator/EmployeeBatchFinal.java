/*
 * Builds the employee badge image. Name, job title, company name, ID number and photo come from
 * static getters on EmployeeBatchActivity. After a 100 ms progress dialog, the emp_batch_final
 * layout is inflated off-screen, filled in, laid out at its natural size, captured through the
 * drawing cache and shown scaled to 650x900 in f_view. resultBitmap, set by that render, is what
 * the share button stores in the media store and sends to a chooser. The back button returns to
 * EmployeeBatchActivity.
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

public class EmployeeBatchFinal extends Activity {
    String Name, designation, CompanyName, IDNO;
    Bitmap bmp,defaultPhoto, resultBitmap;
    Button shareButton, backButton;
    ProgressDialog progress;
    TextView nameTextView, designationTextView, companynameTextView,
            IDNOTextView, include_final;
    ImageView empImage, imgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_layout);

        include_final = (TextView) findViewById(R.id.include_textView);
        include_final.setText("Employee Batch");

        Name = EmployeeBatchActivity.getName();
        designation = EmployeeBatchActivity.getJobTitle();
        CompanyName = EmployeeBatchActivity.getCompName();
        IDNO = EmployeeBatchActivity.getIDNO();

        backButton = (Button) findViewById(R.id.backButton);
        shareButton = (Button) findViewById(R.id.shareButton);
        bmp = EmployeeBatchActivity.getProfilePhoto();

        // imgView first points at f_view, but the runnable later reassigns it to the badge photo
        // view. The final image is set through a separate local lookup of f_view.
        imgView = (ImageView) findViewById(R.id.f_view);

        // Declared final so the runnable can capture it; it is shown when bmp is null.
        final Bitmap defaultPhoto = BitmapFactory.decodeResource(getResources(), R.drawable.user);
        // The delay is only 100 ms, against 2000 ms on the other result screens, so the dialog
        // barely appears.
        int SPLASH_TIME_OUT = 100;
        progress = new ProgressDialog(this);
        progress.setMessage("Generating Image");
        progress.setIndeterminate(true);
        progress.setProgress(0);
        progress.show();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                progress.cancel();
                // Inflated without a parent, so the view is detached and used only to draw into a
                // bitmap.
                View rootview = getLayoutInflater().inflate(R.layout.emp_batch_final,null);
                imgView = (ImageView) rootview.findViewById(R.id.empPhoto);
                nameTextView = (TextView) rootview.findViewById(R.id.EmpName);
                designationTextView = (TextView) rootview
                        .findViewById(R.id.designation);
                companynameTextView = (TextView) rootview
                        .findViewById(R.id.companyName);
                IDNOTextView = (TextView) rootview.findViewById(R.id.IDNO);
                // Unlike the Adhar screen, the photo is set unscaled, so its displayed size
                // depends on the empPhoto view's layout.
                if (bmp == null)
                    imgView.setImageBitmap(defaultPhoto);
                else
                    imgView.setImageBitmap(bmp);
                nameTextView.setText(Name);
                designationTextView.setText(designation);
                companynameTextView.setText(CompanyName);
                IDNOTextView.setText(IDNO);
                rootview.setDrawingCacheEnabled(true);
                rootview.refreshDrawableState();
                // A detached view has no size until it is measured with UNSPECIFIED and laid out
                // at the measured size; without this the drawing cache would be empty.
                rootview.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                rootview.layout(0, 0, rootview.getMeasuredWidth(), rootview
                        .getMeasuredHeight());
                rootview.buildDrawingCache(true);
                resultBitmap = Bitmap.createBitmap(rootview.getDrawingCache());
                ImageView imageView = (ImageView) findViewById(R.id.f_view);
                // The target is portrait 650x900. A 600x800 natural layout, for example, is scaled
                // by about 1.083 in width and 1.125 in height, so it is slightly distorted.
                resultBitmap = Bitmap.createScaledBitmap(resultBitmap, 650, 900, true);
                imageView.setImageBitmap(resultBitmap);
                
            }
        }, SPLASH_TIME_OUT);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(EmployeeBatchFinal.this,EmployeeBatchActivity.class);
                // CLEAR_TOP returns to the existing EmployeeBatchActivity and removes this screen,
                // rather than stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }

        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

             
                // insertImage returns the stored image's URI string, or null if saving fails; null
                // shows a toast and skips sharing.
                String pathofBmp = MediaStore.Images.Media.insertImage(
                        getContentResolver(), resultBitmap, "title", null);
                if (pathofBmp == null) {
                    Toast.makeText(EmployeeBatchFinal.this, "Image could not be saved!",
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
