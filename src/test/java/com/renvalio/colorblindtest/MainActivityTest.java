/*
 * Robolectric tests drive MainActivity through its plate pager by clicking views on each plate
 * page and reading back text, visibility, scroll and drawable ids. The start helper builds the
 * activity and sets the activity and pager fields that every other helper reads, so each test
 * calls it first. The page and show helpers fetch or jump to a plate's view. Each interaction
 * idles the main looper so that posted work finishes before the assertions run.
 */
package com.renvalio.colorblindtest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ViewPager pager;

    private View start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = activity.findViewById(R.id.pager);
        // Flushes pending main-looper work so the pager's fragments have views before page(0)
        // reads one.
        shadowOf(getMainLooper()).idle();
        return page(0);
    }

    private View page(int position) {
        // Asks the adapter for the fragment at the given position and returns its view, which the
        // tests then query by id.
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        return fragment.getView();
    }

    private View show(int position) {
        // Passing false turns off smooth scrolling, so the jump finishes at once. Idling
        // afterwards lets the target page's fragment build its view.
        pager.setCurrentItem(position, false);
        shadowOf(getMainLooper()).idle();
        return page(position);
    }

    private static void click(View page, int id) {
        page.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void pick(View page, int index) {
        ((RadioGroup) page.findViewById(R.id.groupAnswers)).getChildAt(index).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Picks an answer and then presses Check, the path that reveals a result.
     */
    private static void check(View page, int index) {
        pick(page, index);
        click(page, R.id.btCheck);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static int visibility(View page, int id) {
        return page.findViewById(id).getVisibility();
    }

    private static int image(View page) {
        // Returns the resource id the shown drawable was created from, so tests can compare it
        // against R.drawable values.
        return shadowOf(((ImageView) page.findViewById(R.id.imgShow)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startShowsTwentyFourTitledPlatesAndSwipes() {
        start();
        assertEquals(24, pager.getAdapter().getCount());
        // The title strip is the pager's first child, and its middle TextView holds the current
        // page's title.
        PagerTitleStrip strip = (PagerTitleStrip) pager.getChildAt(0);
        assertEquals("Plate 1", ((TextView) strip.getChildAt(1)).getText().toString());
        assertEquals("Plate 24", pager.getAdapter().getPageTitle(23));
        View page = show(1);
        assertEquals("Plate 2", ((TextView) strip.getChildAt(1)).getText().toString());
        assertEquals(R.drawable.plate2, image(page));
    }

    @Test
    public void plateShowsQuestionImageAndAnswersInOrder() {
        View page = start();
        assertEquals("What did you see?", text(page, R.id.txtQuestion));
        assertEquals(R.drawable.plate1, image(page));
        RadioGroup answers = page.findViewById(R.id.groupAnswers);
        assertEquals(2, answers.getChildCount());
        assertEquals("Number 12", ((RadioButton) answers.getChildAt(0)).getText().toString());
        assertEquals("Nothing", ((RadioButton) answers.getChildAt(1)).getText().toString());
    }

    @Test
    public void vietnameseLocaleGetsVietnameseTable() {
        Locale before = Locale.getDefault();
        try {
            // The default locale is changed before start so the activity loads its strings in
            // Vietnamese. The finally block restores it so later tests keep their locale.
            Locale.setDefault(new Locale("vi"));
            View page = start();
            assertEquals("Bạn nhìn thấy gì?", text(page, R.id.txtQuestion));
            assertEquals("Số 12", ((RadioButton) ((RadioGroup) page.findViewById(R.id.groupAnswers))
                    .getChildAt(0)).getText().toString());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void checkShowsExplanationOfPickedAnswerAndAnswerImage() {
        start();
        View page = show(2);
        check(page, 1);
        assertEquals("Those with normal color vision see a 29.", text(page, R.id.txtResult));
        assertEquals(View.GONE, visibility(page, R.id.btCheck));
        assertEquals(View.VISIBLE, visibility(page, R.id.btCancel));
        assertEquals(View.VISIBLE, visibility(page, R.id.btNext));
        assertEquals(R.drawable.plate3a, image(page));
        // A positive scroll offset shows the page moved to bring the result into view.
        assertTrue(page.getScrollY() > 0);
        // An INVISIBLE frame shows while the ended move-in stays attached to it.
        assertTrue(page.findViewById(R.id.frameResult).getAnimation().getFillAfter());
    }

    @Test
    public void checkWithNothingPickedOnlyToasts() {
        View page = start();
        click(page, R.id.btCheck);
        // A check with no answer picked produces only a toast. The result frame stays hidden and
        // the plate image stays as it was.
        assertEquals(activity.getString(R.string.not_selected), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, visibility(page, R.id.frameResult));
        assertEquals(View.VISIBLE, visibility(page, R.id.btCheck));
        assertEquals("", text(page, R.id.txtResult));
        assertEquals(R.drawable.plate1, image(page));
    }

    @Test
    public void cancelOrAnotherPickDismissesResult() {
        View page = start();
        // Runs the same check-then-dismiss cycle twice, first dismissing with Cancel and then by
        // picking another answer. Each pass starts from the state the previous pass left.
        for (Runnable dismiss : new Runnable[]{
                () -> click(page, R.id.btCancel), () -> pick(page, 0)}) {
            check(page, 1);
            // Checking swaps the plate image for its answer image, and dismissing swaps it back.
            assertEquals(R.drawable.plate1a, image(page));
            dismiss.run();
            assertEquals(View.GONE, visibility(page, R.id.frameResult));
            assertEquals(View.VISIBLE, visibility(page, R.id.btCheck));
            assertEquals(View.GONE, visibility(page, R.id.btCancel));
            assertEquals(R.drawable.plate1, image(page));
        }
    }

    @Test
    public void nextMovesToFollowingPlate() {
        View page = start();
        check(page, 0);
        click(page, R.id.btNext);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void lastPlateHasNoNext() {
        start();
        // With 24 plates, index 23 is the last one, where isAvailableNext returns false. The test
        // expects Next to stay hidden there.
        View page = show(23);
        check(page, 0);
        assertEquals(View.VISIBLE, visibility(page, R.id.btCancel));
        assertEquals(View.GONE, visibility(page, R.id.btNext));
    }
}
