/*
 * Stand-in for the ArcProgressStackView library, which no registry serves: draws each model as a ring
 * in its background colour, an arc of its progress (per cent) in its colour, and its title.
 */
package devlight.io.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ArcProgressStackView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<Model> models = new ArrayList<>();

    /**
     * This stub passes attrs only to View and reads no custom XML attributes, unlike the library,
     * which takes settings such as sweep angle, shadow and animation from them.
     */
    public ArcProgressStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setModels(List<Model> models) {
        this.models = models;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ring = Math.min(getWidth(), getHeight()) / 2f / (models.size() + 1);
        paint.setStrokeWidth(ring * 0.8f);
        paint.setTextSize(ring * 0.4f);
        for (int i = 0; i < models.size(); i++) {
            Model model = models.get(i);
            float inset = ring * (i + 0.5f);
            oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(model.bgColor);
            canvas.drawArc(oval, 0, 360, false, paint);
            paint.setColor(model.color);
            canvas.drawArc(oval, -90, model.progress * 3.6f, false, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(model.title, getWidth() / 2f + ring / 4, oval.top + ring * 0.15f, paint);
        }
    }

    public static class Model {

        private final String title;
        private final float progress;
        private final int color;
        private final int bgColor;

        public Model(String title, float progress, int color, int bgColor) {
            this.title = title;
            this.progress = progress;
            this.color = color;
            this.bgColor = bgColor;
        }
    }
}
