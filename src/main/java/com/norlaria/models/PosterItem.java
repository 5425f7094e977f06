/*
 * Pairs a drawable resource id with a layout type, and each layout type carries the SpanInfo that
 * SpannedGridLayoutManager uses for it. Each constant builds its SpanInfo once when the enum
 * loads, so all posters of one type share that instance.
 */
package com.norlaria.models;

import com.norlaria.ui.tools.SpannedGridLayoutManager;

public class PosterItem {
    private final int drawableId;
    private final LayoutType layoutType;

    public PosterItem(int drawableId, LayoutType layoutType) {
        this.drawableId = drawableId;
        this.layoutType = layoutType;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public LayoutType getLayoutType() {
        return layoutType;
    }

    /**
     * Span values are fixed per constant, so changing one affects every poster of that type.
     */
    public enum LayoutType {
        FULL_WIDTH_FEATURED(new SpannedGridLayoutManager.SpanInfo(2, 2)),
        TALL(new SpannedGridLayoutManager.SpanInfo(1, 2)),
        SQUARE(new SpannedGridLayoutManager.SpanInfo(1, 1));

        private final SpannedGridLayoutManager.SpanInfo spanInfo;

        LayoutType(SpannedGridLayoutManager.SpanInfo spanInfo) {
            this.spanInfo = spanInfo;
        }

        public SpannedGridLayoutManager.SpanInfo getSpanInfo() {
            return spanInfo;
        }
    }
}
