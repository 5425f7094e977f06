package com.norlaria.ui.tools;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical grid of equal cells in which each item covers the number of columns and rows its
 * SpanInfo gives. Items are placed in adapter order, each in the first free spot from the top
 * left that fits it, so a small item can fill a gap left beside a larger one. Cells are as wide as
 * the width divided by the column count and as high as that width divided by cellAspectRatio
 * (width / height).
 */
public class SpannedGridLayoutManager extends RecyclerView.LayoutManager {

    /** Gives the cells an adapter position covers. */
    public interface GridSpanLookup {
        SpanInfo getSpanInfo(int position);
    }

    /** Columns and rows one item covers. */
    public static class SpanInfo {
        public final int columnSpan;
        public final int rowSpan;

        public SpanInfo(int columnSpan, int rowSpan) {
            this.columnSpan = columnSpan;
            this.rowSpan = rowSpan;
        }
    }

    private final GridSpanLookup spanLookup;
    private final int columns;
    private final float cellAspectRatio;

    /** Per position, the covered cells: left and top inclusive, right and bottom exclusive. */
    private final List<Rect> cells = new ArrayList<>();
    private final Rect decorInsets = new Rect();
    private int cellWidth, cellHeight, rowCount;
    private int scrollOffset;

    public SpannedGridLayoutManager(GridSpanLookup spanLookup, int columns, float cellAspectRatio) {
        this.spanLookup = spanLookup;
        this.columns = columns;
        this.cellAspectRatio = cellAspectRatio;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            cells.clear();
            rowCount = 0;
            return;
        }
        cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / columns;
        cellHeight = Math.round(cellWidth / cellAspectRatio);
        placeItems(state.getItemCount());
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        fill(recycler);
    }

    /** First-fit placement of every position in a grid that grows downwards. */
    private void placeItems(int itemCount) {
        cells.clear();
        List<boolean[]> taken = new ArrayList<>();
        int firstOpenRow = 0;
        for (int position = 0; position < itemCount; position++) {
            SpanInfo span = spanLookup.getSpanInfo(position);
            int colSpan = Math.max(1, Math.min(span.columnSpan, columns));
            int rowSpan = Math.max(1, span.rowSpan);
            Rect cell = null;
            for (int row = firstOpenRow; cell == null; row++) {
                for (int col = 0; col + colSpan <= columns; col++) {
                    if (fits(taken, row, col, rowSpan, colSpan)) {
                        cell = new Rect(col, row, col + colSpan, row + rowSpan);
                        break;
                    }
                }
            }
            for (int r = cell.top; r < cell.bottom; r++) {
                while (taken.size() <= r) taken.add(new boolean[columns]);
                for (int c = cell.left; c < cell.right; c++) taken.get(r)[c] = true;
            }
            while (firstOpenRow < taken.size() && isFull(taken.get(firstOpenRow))) firstOpenRow++;
            cells.add(cell);
        }
        rowCount = taken.size();
    }

    private static boolean fits(List<boolean[]> taken, int row, int col, int rowSpan, int colSpan) {
        for (int r = row; r < row + rowSpan && r < taken.size(); r++) {
            for (int c = col; c < col + colSpan; c++) {
                if (taken.get(r)[c]) return false;
            }
        }
        return true;
    }

    private static boolean isFull(boolean[] row) {
        for (boolean cell : row) if (!cell) return false;
        return true;
    }

    private int visibleHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int maxScroll() {
        return Math.max(0, rowCount * cellHeight - visibleHeight());
    }

    /** Lays out the items that intersect the visible window and recycles the rest. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int windowTop = scrollOffset;
        int windowBottom = scrollOffset + visibleHeight();
        for (int position = 0; position < cells.size(); position++) {
            Rect cell = cells.get(position);
            int top = cell.top * cellHeight;
            int bottom = cell.bottom * cellHeight;
            if (bottom <= windowTop || top >= windowBottom) continue;

            View view = recycler.getViewForPosition(position);
            addView(view);
            int width = cell.width() * cellWidth;
            int height = cell.height() * cellHeight;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            calculateItemDecorationsForChild(view, decorInsets);
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, width - lp.leftMargin - lp.rightMargin
                            - decorInsets.left - decorInsets.right), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, height - lp.topMargin - lp.bottomMargin
                            - decorInsets.top - decorInsets.bottom), View.MeasureSpec.EXACTLY));
            int left = getPaddingLeft() + cell.left * cellWidth;
            int y = getPaddingTop() + top - scrollOffset;
            layoutDecoratedWithMargins(view, left, y, left + width, y + height);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollOffset + dy, maxScroll()));
        int consumed = target - scrollOffset;
        if (consumed == 0) return 0;
        scrollOffset = target;
        fill(recycler);
        return consumed;
    }
}
