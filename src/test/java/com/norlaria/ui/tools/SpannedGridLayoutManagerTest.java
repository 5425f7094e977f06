package com.norlaria.ui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaria.models.PosterItem.LayoutType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Posters take the cells their PosterItem.LayoutType gives, in the first free spot from the top left. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SpannedGridLayoutManagerTest {

    private static RecyclerView grid(List<LayoutType> types, int columns, int width, int height) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new SpannedGridLayoutManager(
                position -> types.get(position).getSpanInfo(), columns, 1f));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return types.size();
            }
        });
        rv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, width, height);
        return rv;
    }

    /** left, top, right, bottom of the item at position, relative to the list. */
    private static void assertBounds(RecyclerView rv, int position, int l, int t, int r, int b) {
        View v = rv.getLayoutManager().findViewByPosition(position);
        assertEquals("position " + position,
                Arrays.asList(l, t, r, b), Arrays.asList(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
    }

    @Test
    public void itemsCoverTheirSpansInReadingOrder() {
        // 3 columns of 100px square cells.
        RecyclerView rv = grid(Arrays.asList(LayoutType.FULL_WIDTH_FEATURED, LayoutType.TALL,
                LayoutType.SQUARE, LayoutType.SQUARE, LayoutType.SQUARE), 3, 300, 600);

        assertBounds(rv, 0, 0, 0, 200, 200);
        assertBounds(rv, 1, 200, 0, 300, 200);
        assertBounds(rv, 2, 0, 200, 100, 300);
        assertBounds(rv, 3, 100, 200, 200, 300);
        assertBounds(rv, 4, 200, 200, 300, 300);
    }

    @Test
    public void aSmallItemFillsTheGapBesideATallOne() {
        // 2 columns: the 2-wide poster does not fit beside the tall one, so it goes below it and
        // the square after it takes the free cell at the top right.
        RecyclerView rv = grid(Arrays.asList(LayoutType.TALL, LayoutType.FULL_WIDTH_FEATURED,
                LayoutType.SQUARE), 2, 200, 600);

        assertBounds(rv, 0, 0, 0, 100, 200);
        assertBounds(rv, 1, 0, 200, 200, 400);
        assertBounds(rv, 2, 100, 0, 200, 100);
    }

    @Test
    public void scrollingStopsAtTheLastRowAndDropsHiddenItems() {
        // 5 rows of 100px in a 250px window: at most 250px of scrolling.
        RecyclerView rv = grid(Arrays.asList(LayoutType.FULL_WIDTH_FEATURED, LayoutType.SQUARE,
                LayoutType.SQUARE, LayoutType.FULL_WIDTH_FEATURED), 2, 200, 250);
        assertNull(rv.getLayoutManager().findViewByPosition(3));

        rv.scrollBy(0, 1000);

        assertBounds(rv, 3, 0, 50, 200, 250);
        assertNull(rv.getLayoutManager().findViewByPosition(0));
    }
}
