package com.norlaria.ui.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a red disc with the label punched out of it as transparent holes, then traces a faint
 * outline around the letters.
 */
public class MaskedLabelView extends View {

    private Paint circlePaint;
    private Paint textPaint;
    private String label = "الجديدة";

    public MaskedLabelView(Context context) {
        super(context);
        init();
    }

    public MaskedLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // مهم: ضروري لحدوث عملية Clear بنجاح (Offscreen Buffer)
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.parseColor("#B30000"));
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(38f);
        textPaint.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) return;

        float cx = w / 2f;
        float cy = h / 2f;
        // Dividing by 1.3 makes the radius about 77% of the shorter side, so the disc is wider
        // than the view and is clipped at the edges; for a 100x60 view the radius is about 46.
        float radius = Math.min(w, h) / 1.3f; // حجم الدائرة

        // 2) إنشاء طبقة شفافة (Offscreen Buffer)
        int savedLayer = canvas.saveLayer(0, 0, w, h, null);

        // 3) رسم الدائرة مرة أخرى (كمصدر Mask)
        canvas.drawCircle(cx, cy, radius, circlePaint);

        // 4) وضع نمط المسح: سيقوم بحفر الحرف
        textPaint.setStyle(Paint.Style.FILL);
        // CLEAR zeroes the layer's pixels wherever a glyph lands, so the text becomes a hole in
        // the layer's disc instead of being painted on top of it.
        textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // 5) حساب الموضع الرأسي للنص
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the glyphs vertically around cy. Ascent is negative, so with ascent -36 and
        // descent 10 the baseline goes 13 px below the centre.
        float textY = cy - ((fm.ascent + fm.descent) / 2f);

        // رسم النص (ليقوم بمسح جزء من الدائرة، مما يجعل الأرضية خلفه Contrast العالي)
        canvas.drawText(label, cx, textY, textPaint);

        // 6) إلغاء نمط المسح
        textPaint.setXfermode(null);

        // 7) إلصاق الطبقة على الشاشة
        canvas.restoreToCount(savedLayer);

        // ---------------------------------------------------------
        // 8) خطوة إضافية: رسم حدود خفيفة جداً (Outline) لإعطاء "بروز" وإضافة الدقة
        textPaint.setColor(Color.parseColor("#66000000")); // أسود شفاف جداً جداً
        // The outline pass draws outside the layer with no xfermode, so it is composited normally
        // on top of the disc.
        textPaint.setStyle(Paint.Style.STROKE);            // وضع الحدود
        textPaint.setStrokeWidth(2f);                      // سمك الحدود (2 بكسل)

        // إعادة رسم النص فوق الفراغ ليعطيه معنى دون إزعاج التصميم
        canvas.drawText(label, cx, textY, textPaint);
    }

}
