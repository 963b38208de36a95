/*
 * Checks the start menu: its list has four rows whose number and name text match the four cards,
 * and clicking each row starts the matching form class. A second test checks that back on the menu
 * starts the home screen instead of only finishing.
 */
package norvenix.fakeidgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Test
    public void menuListsFourCardsAndEachRowOpensItsForm() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = menu.findViewById(R.id.id_list);
        String[] rows = {"01 Adhar Card", "02 Employee Batch", "03 Credit Card", "04 School ID Card"};
        Class<?>[] forms = {AdharActivity.class, EmployeeBatchActivity.class,
                CreditCardActivity.class, SchoolIDActivity.class};
        assertEquals(4, list.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            // Builds each row view directly from the adapter, with no recycled view, and reads its
            // number and name TextViews.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(rows[i], ((TextView) row.findViewById(R.id.number)).getText() + " "
                    + ((TextView) row.findViewById(R.id.name)).getText());
            // performItemClick fires the list's item listener with position i, so the next started
            // intent must belong to row i.
            list.performItemClick(row, i, i);
            assertEquals(forms[i].getName(),
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backOnMenuGoesHome() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The expected result is an ACTION_MAIN intent with CATEGORY_HOME, not just closing the
        // activity.
        menu.onBackPressed();
        Intent home = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
