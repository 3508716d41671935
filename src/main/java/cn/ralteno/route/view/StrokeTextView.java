/*
 * Draws a TextView's text twice per frame to give it an outline. The first pass uses strokeColor
 * with a stroke-style, faux-bold paint 2 px wide. The second pass draws on top in the view's own
 * text color with a plain fill. Both passes share the paint returned by getPaint(), so onDraw must
 * put back the fill settings after the outline pass, or they would carry into later draws.
 */
package cn.ralteno.route.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import java.lang.reflect.Field;

/**
 * 带描边的文字
 */
public class StrokeTextView extends AppCompatTextView {

    @ColorInt
    private int strokeColor = 0xffffffff;
    @ColorInt
    private int textColor = 0xff000000;
    private boolean strokeEnabled = true;
    private TextPaint textPaint;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        textPaint = getPaint();
        // Read again at each draw; the fill pass restores the color read then.
        textColor = getCurrentTextColor();
    }

    //这里重写onDraw
    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeEnabled) {
            // Read again on each draw, so a colour set since the last one is kept.
            textColor = getCurrentTextColor();
            // 描边文字起始
            setTextColorUseReflection(strokeColor);
            textPaint.setStrokeWidth(2); // 描边宽度
            textPaint.setStyle(Paint.Style.STROKE); // 描边种类
            textPaint.setFakeBoldText(true); // 外层text采用粗体

            // 描边文字终止
            super.onDraw(canvas);

            // 正常文字起始
            setTextColorUseReflection(textColor);
            textPaint.setStrokeWidth(0);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setFakeBoldText(false);
        }
        // 正常文字终止

        super.onDraw(canvas);
    }

    /**
     * Writes the color into TextView's private mCurTextColor field by reflection as well as into
     * the paint, so it takes effect for the next super.onDraw without going through setTextColor.
     * If the field cannot be found or set, the stack trace is printed and only the paint color
     * changes.
     */
    private void setTextColorUseReflection(int color) {
        Field textColorField;
        try {
            textColorField = TextView.class.getDeclaredField("mCurTextColor");
            textColorField.setAccessible(true);
            textColorField.set(this, color);
            textColorField.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        textPaint.setColor(color);
    }

}
