/*
 * Drives each card form through Robolectric the way a user would: it types into the fields,
 * answers gallery picks with images it stores itself, taps Generate and builds whichever activity
 * the form started. Helper methods chain together as fill then pick then generate, and the results
 * are read back through card, size, drawn and texts. The tests read the static hand-off
 * indirectly, because only the resulting card views are checked. Shared static form state means
 * each form must be generated right before its card is built, as adhar, employee, credit and cards
 * do.
 */
package norvenix.fakeidgenerator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;

// Each card is made as a person makes it: the form is filled, Generate opens the card screen,
// and the drawn card lands on f_view.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardsTest {
    /**
     * setup() runs create, start, resume and the first layout, so findViewById works on the
     * returned screen.
     */
    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    // Opens the form and types into it, fields given as id, text pairs.
    static <T extends Activity> T fill(Class<T> screen, Object... fields) {
        T form = open(screen);
        // Steps through pairs: fields[i] is a view id and fields[i+1] is its text, so an
        // odd-length array throws on the last index.
        for (int i = 0; i < fields.length; i += 2)
            ((EditText) form.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        return form;
    }

    // Answers the button's gallery request with a stored image of that size.
    static void pick(Activity form, int button, int width, int height) {
        // The click records the ACTION_PICK intent, which getNextStartedActivity then hands back
        // so that receiveResult can route the answer to that exact request and its code.
        form.findViewById(button).performClick();
        // Stores a blank ARGB_8888 bitmap in the shadow MediaStore; the returned content URI
        // string becomes the picked data, so the form decodes an image of exactly width by height.
        String stored = MediaStore.Images.Media.insertImage(form.getContentResolver(),
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888), "photo", null);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse(stored)));
    }

    // Taps Generate, opens the card screen that it starts and waits out its "Generating Image".
    static Activity generate(Activity form) throws Exception {
        form.findViewById(R.id.generateButton).performClick();
        // Returns null if validation failed, and the call on the next line would then throw, so
        // callers must fill every required field first.
        Intent started = shadowOf(form).getNextStartedActivity();
        // Builds the started card class by name with the original intent, so extras such as gender
        // reach it.
        Activity card = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get();
        // Advances the main looper clock by 3 s so delayed posts, including the 10 ms button reset
        // and the card's own delayed work, all run before assertions.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return card;
    }

    static Bitmap drawn(ImageView view) {
        // Assumes the ImageView holds a BitmapDrawable; any other drawable fails with
        // ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static String size(ImageView view) {
        // Formats as width x height; for example, a 1000 by 500 bitmap gives "1000x500".
        return drawn(view).getWidth() + "x" + drawn(view).getHeight();
    }

    static String card(Activity screen) {
        // f_view is the card image view shared by all four card screens.
        return size((ImageView) screen.findViewById(R.id.f_view));
    }

    /**
     * Each text is followed by '|', so two views "A" and "B" give "A|B|" with a trailing bar.
     */
    static String texts(TextView... views) {
        StringBuilder all = new StringBuilder();
        for (TextView view : views)
            all.append(view.getText()).append('|');
        return all.toString();
    }

    /**
     * female clicks the radio, which sets femaleRadio.isChecked() true, and photo picks a 60x80
     * image; otherwise the form's photo stays null.
     */
    static AdharFinalActivity adhar(boolean female, boolean photo) throws Exception {
        AdharActivity form = fill(AdharActivity.class, R.id.nameEditText, "Asha Rao",
                R.id.dobEditText, "01/02/1990", R.id.numberEditText, "1234 5678 9012");
        if (female)
            form.findViewById(R.id.femaleRadio).performClick();
        if (photo)
            pick(form, R.id.photoButton, 60, 80);
        return (AdharFinalActivity) generate(form);
    }

    static EmployeeBatchFinal employee(boolean photo) throws Exception {
        EmployeeBatchActivity form = fill(EmployeeBatchActivity.class,
                R.id.nameEditText, "Ravi Kumar", R.id.jobTitleEditText, "Engineer",
                R.id.compNameEditText, "Acme Works", R.id.idNoEditText, "E-42");
        if (photo)
            pick(form, R.id.photoButton, 60, 80);
        return (EmployeeBatchFinal) generate(form);
    }

    static Credit_Final credit() throws Exception {
        // The credit form fields are filled but no pick is made, since this card takes no picture.
        return (Credit_Final) generate(fill(CreditCardActivity.class,
                R.id.nameEditText, "Asha Rao", R.id.NobEditText, "Sample Bank",
                R.id.cardNumberEditText, "4000123412341234",
                R.id.fromDateEditText, "01/24", R.id.exDateEditText, "01/29"));
    }

    /**
     * Fills all seven school fields but picks nothing, so callers choose whether to pick a logo
     * and a photo.
     */
    static SchoolIDActivity schoolForm() {
        return fill(SchoolIDActivity.class, R.id.schoolNameEditText, "Hill School",
                R.id.studentNameEditText, "Meena", R.id.standardEditText, "VII",
                R.id.dobEditText, "05/06/2012", R.id.idNoEditText, "S-7",
                R.id.phoneEditText, "5550100", R.id.addressEditText, "1 Park Road");
    }

    @Test
    public void adharCardShowsTheFormAndThePickedPhoto() throws Exception {
        AdharFinalActivity card = adhar(false, true);
        // The card image is expected at 1000x500 whatever the form contents are.
        assertEquals("1000x500", card(card));
        assertEquals("Asha Rao|01/02/1990|1234 5678 9012|",
                texts(card.nameTextView, card.dobTextView, card.numberTextView));
        // The 60x80 pick is expected back at 500x700 on this card, whereas the employee card at
        // 540 keeps 60x80.
        assertEquals("500x700", size(card.imgView));
    }

    @Test
    public void employeeBatchShowsTheFormAndThePickedPhoto() throws Exception {
        EmployeeBatchFinal card = employee(true);
        assertEquals("650x900", card(card));
        assertEquals("Ravi Kumar|Engineer|Acme Works|E-42|", texts(card.nameTextView,
                card.designationTextView, card.companynameTextView, card.IDNOTextView));
        assertEquals("60x80", size(card.imgView));
    }

    @Test
    public void creditCardShowsEachValueInItsPlace() throws Exception {
        Credit_Final card = credit();
        assertEquals("1000x500", card(card));
        assertEquals("Asha Rao|Sample Bank|4000123412341234|01/24|01/29|",
                texts(card.nameTextView, card.nobTextView, card.numberTextView,
                        card.validFromTextView, card.validToTextView));
    }

    @Test
    public void schoolCardShowsTheFormTheLogoAndThePhoto() throws Exception {
        SchoolIDActivity form = schoolForm();
        pick(form, R.id.logoButton, 40, 40);
        pick(form, R.id.photoButton, 60, 80);
        SchoolFinalActivity card = (SchoolFinalActivity) generate(form);
        // The school card is taller than the Adhar one: 1000x530.
        assertEquals("1000x530", card(card));
        assertEquals("Hill School|Meena|VII|05/06/2012|S-7|5550100|1 Park Road|",
                texts(card.schoolNameTextView, card.studentNameTextView, card.stdTextView,
                        card.dobTextView, card.idNoTextView, card.phoneTextView, card.addressTextView));
        assertEquals("40x40", size(card.schoolLogo));
        // The 60x80 student photo is expected at 500x700, while the 40x40 logo at 562 keeps its
        // size.
        assertEquals("500x700", size(card.studentPhoto));
    }

    // One card of each kind: Adhar, employee batch, credit and school.
    static Activity[] cards() throws Exception {
        // The school form is filled and its two pictures are picked first, so its images take the
        // first stored ids and the card images later take 3 to 6.
        SchoolIDActivity school = schoolForm();
        pick(school, R.id.logoButton, 40, 40);
        pick(school, R.id.photoButton, 60, 80);
        // Array order matches the forms array in the share test: Adhar, employee, credit, school.
        return new Activity[] {adhar(false, false), employee(false), credit(), generate(school)};
    }

    @Test
    public void shareStoresEachCardAndBackReopensItsForm() throws Exception {
        Activity[] cards = cards();
        Class<?>[] forms = {AdharActivity.class, EmployeeBatchActivity.class,
                CreditCardActivity.class, SchoolIDActivity.class};
        for (int i = 0; i < cards.length; i++) {
            cards[i].findViewById(R.id.shareButton).performClick();
            Intent chooser = shadowOf(cards[i]).getNextStartedActivity();
            // Share must go through a chooser whose EXTRA_INTENT carries an image/jpg stream with
            // a content URI, meaning that the card was stored in the MediaStore first.
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("image/jpg", share.getType());
            Uri stored = share.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", stored.getScheme());

            // Back must start the card's own form, which is checked by class name.
            cards[i].findViewById(R.id.backButton).performClick();
            assertEquals(forms[i].getName(),
                    shadowOf(cards[i]).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aCardThatCannotBeStoredIsNotSharedAndSaysSo() throws Exception {
        Activity[] cards = cards();
        // The gallery takes the four images (ids 3 to 6, after the school's two pictures) but
        // cannot write them, as when storage is full.
        ByteArrayOutputStream full = new ByteArrayOutputStream() {
            @Override
            public void close() throws IOException {
                throw new IOException("No space left");
            }
        };
        for (int id = 3; id <= 6; id++)
            shadowOf(cards[0].getContentResolver()).registerOutputStream(Uri.withAppendedPath(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id), full);
        for (Activity card : cards) {
            card.findViewById(R.id.shareButton).performClick();
            assertEquals("Image could not be saved!", ShadowToast.getTextOfLatestToast());
            // A failed store must start no chooser at all, not just show a toast.
            assertNull(shadowOf(card).getNextStartedActivity());
        }
    }

    @Test
    public void anEmptyFieldOpensNothingAndSaysWhatIsRequired() {
        // Freshly opened forms with every field empty: each must report its first field and start
        // nothing.
        Activity[] forms = {open(AdharActivity.class), open(EmployeeBatchActivity.class),
                open(CreditCardActivity.class), open(SchoolIDActivity.class)};
        String[] toasts = {"Name is Required!", "Name is Required!", "Name is Required!",
                "School Name is Required!"};
        for (int i = 0; i < forms.length; i++) {
            forms[i].findViewById(R.id.generateButton).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(forms[i]).getNextStartedActivity());
        }

        // All text filled but no pictures: the logo is reported first, then, once a logo is
        // picked, the photo.
        SchoolIDActivity school = schoolForm();
        school.findViewById(R.id.generateButton).performClick();
        assertEquals("School Logo is Required!", ShadowToast.getTextOfLatestToast());
        pick(school, R.id.logoButton, 40, 40);
        school.findViewById(R.id.generateButton).performClick();
        assertEquals("Student Photo is Required!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(school).getNextStartedActivity());
    }

    @Test
    public void adharCardWritesGenderInHindiAndEnglish() throws Exception {
        // adhar(false, …) leaves the female radio unchecked, so the card gets gender "Male".
        assertEquals("पुरुष / Male", adhar(false, false).genderTextView.getText().toString());
        assertEquals("महिला / Female", adhar(true, false).genderTextView.getText().toString());
    }

    @Test
    public void cardsShowTheDefaultFaceWhenNoPhotoWasPickedOrRead() throws Exception {
        // Decodes the app's user drawable as the reference face for sameAs pixel comparison.
        Bitmap face = BitmapFactory.decodeResource(
                open(AdharActivity.class).getResources(), R.drawable.user);
        assertTrue(face.sameAs(drawn(adhar(false, false).imgView)));
        assertTrue(face.sameAs(drawn(employee(false).imgView)));

        AdharActivity form = fill(AdharActivity.class, R.id.nameEditText, "Asha Rao",
                R.id.dobEditText, "01/02/1990", R.id.numberEditText, "1234");
        form.findViewById(R.id.photoButton).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/999")));
        assertEquals("Photo could not be read!", ShadowToast.getTextOfLatestToast());
        // The failed pick still lets Generate through, because the Adhar form does not require a
        // photo.
        assertTrue(face.sameAs(drawn(((AdharFinalActivity) generate(form)).imgView)));
    }
}
