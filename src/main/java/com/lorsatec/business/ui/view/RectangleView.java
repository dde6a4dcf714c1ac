/*
 * A crop view: the user drags with one finger and pinches with two to move and zoom a source
 * bitmap under a fixed crop frame centred in the view. Each onDraw draws the scaled and offset
 * bitmap, covers the area outside the frame with four stretched strips of a background bitmap, and
 * outlines the frame in red. It then draws only the frame region again into an off-screen buffer,
 * and getCroppedImage cuts the frame out of that buffer. The frame size is set from the view width
 * and aspectRatio on the first draw after construction or setBitmap, and getCroppedImage needs
 * that draw to have run because the buffer is created there.
 */
package com.lorsatec.business.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorsatec.business.R;
import com.lorsatec.business.image.BitmapFileUtil;

public class RectangleView extends View {
    private Bitmap sourceBitmap;
    /**
     * View-sized ARGB_8888 bitmap created on each layout pass; only the pixels inside the frame
     * are ever drawn into it.
     */
    private Bitmap bufferBitmap;
    private Paint paint;

    private Canvas bufferCanvas;
    private int viewWidth;
    private int viewHeight;
    /**
     * Static, so every instance shares one crop size and a layout pass in any instance overwrites
     * it. The 720×360 frame applies only until the first layout pass in onDraw.
     */
    private static float cropHalfWidth = 360;
    private static float cropHalfHeight = 180;

    /**
     * Holds NONE, DRAG or ZOOM, which controls what ACTION_MOVE does.
     */
    int touchMode = 0;
    PointF lastTouch = new PointF();
    /**
     * Finger distance at the last zoom step; the ratio of new distance to this one multiplies
     * scale, so going from 200 to 240 pixels scales by 1.2.
     */
    float lastSpacing = 1f;
    private float scale = 1f;
    private float maxScale = 4.0f;
    private float minScale = 0.25F;

    /**
     * Width divided by height of the crop frame; 1.0 gives a square frame.
     */
    private float aspectRatio = 1.0f;

    private boolean needsLayout = true;

    /**
     * Bitmap position in unscaled coordinates, before the scale around the view centre is applied.
     */
    private float offsetX;
    private float offsetY;
    private int maxWidth = 720;

    private Bitmap backgroundBitmap;

    public RectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Distance between the first two pointers; call it only while at least two pointers are down.
     */
    private float spacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private void init() {
        backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.transparent_bg);
        paint = new Paint();
    }

    private void drawContent(Canvas canvas) {
        // save and restore keep drawSource's scale from affecting the shade strips drawn
        // afterwards.
        canvas.save();
        drawSource(canvas);
        canvas.restore();
    }

    /**
     * Takes height before width. It stretches the background bitmap to fill that rectangle.
     */
    private void drawScaled(Canvas canvas, float height,
            float width, float left, float top) {
        canvas.save();
        // Pivoting at (left, top) keeps the bitmap's top-left fixed while it is stretched to
        // width × height.
        canvas.scale(width / backgroundBitmap.getWidth(),
                height / backgroundBitmap.getHeight(), left,
                top);
        canvas.drawBitmap(backgroundBitmap, left, top,
                paint);
        canvas.restore();
    }

    private void renderBuffer() {
        // The buffer is cleared to transparent first so content from the previous frame does not
        // remain outside the new image position.
        bufferBitmap.eraseColor(Color.argb(0, 0, 0, 0));
        bufferCanvas.save();
        // Clipping to the frame means only the part that will be cropped is drawn. For example, in
        // a 1080×1920 view with aspectRatio 1 the frame spans x 5 to 1075 and y 425 to 1495.
        bufferCanvas.clipRect((viewWidth - cropHalfWidth * 2) / 2f,
                (viewHeight - cropHalfHeight * 2) / 2f,
                (viewWidth - cropHalfWidth * 2) / 2f + cropHalfWidth * 2,
                (viewHeight - cropHalfHeight * 2) / 2f + cropHalfHeight * 2);
        drawSource(bufferCanvas);
        bufferCanvas.restore();
    }

    private void drawCropFrame(Canvas canvas) {
        canvas.save();
        paint.setColor(Color.argb(255, 255, 0, 0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        canvas.drawRect((viewWidth - cropHalfWidth * 2) / 2f,
                (viewHeight - cropHalfHeight * 2) / 2f,
                (viewWidth - cropHalfWidth * 2) / 2f + cropHalfWidth * 2,
                (viewHeight - cropHalfHeight * 2) / 2f + cropHalfHeight * 2,
                paint);
        canvas.restore();
    }

    private void drawSource(Canvas canvas) {
        // Scaling pivots on the view centre, so an image centred at scale 1 stays centred at any
        // zoom.
        canvas.scale(scale, scale, viewWidth / 2, viewHeight / 2);

        if (sourceBitmap != null)
            canvas.drawBitmap(sourceBitmap, offsetX, offsetY, paint);
    }

    private void drawTopShade(Canvas canvas) {
        drawScaled(canvas, (getHeight() - cropHalfHeight * 2) / 2f,
                getWidth(), 0.0F, 0.0F);
    }

    private void drawLeftShade(Canvas canvas) {
        drawScaled(canvas, cropHalfHeight * 2, (getWidth() - cropHalfWidth * 2) / 2f, 0.0F, (getHeight() - cropHalfHeight * 2)/2f);
    }

    private void drawRightShade(Canvas canvas) {
        drawScaled(canvas, cropHalfHeight * 2, (getWidth() - cropHalfWidth * 2) /2f,(getWidth() - cropHalfWidth * 2) /2f + cropHalfWidth*2,(getHeight() - cropHalfHeight * 2)/2f);
    }

    private void drawBottomShade(Canvas canvas) {
        drawScaled(canvas, (getHeight() - cropHalfHeight * 2) / 2f,
                getWidth(), 0.0F, (getHeight() - cropHalfHeight * 2) / 2f
                        + cropHalfHeight * 2);
    }

    public void setAspectRatio(int width, int height) {
        aspectRatio = 1.0f * width / height;
    }

    public Bitmap getCroppedImage() {
        // viewWidth / 2 is integer division; for a width of 1080 this gives 540 - 535 = 5.
        int left = (int) (viewWidth / 2 - cropHalfWidth);
        int top = (int) (viewHeight / 2 - cropHalfHeight);
        // The cast applies before the doubling, so a half-height of 300.9 gives 600 rows.
        int width = (int) cropHalfWidth * 2;
        int height = (int) cropHalfHeight * 2;
        Bitmap bitmap = Bitmap.createBitmap(bufferBitmap, left, top, width,
                height);

        // With the default maxWidth of 720, a 1070-pixel crop is scaled down, while a 700-pixel
        // crop is returned as it is.
        if (width > maxWidth) {
            return BitmapFileUtil.scaleToMaxWidth(bitmap, maxWidth);
        }
        return bitmap;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();
        if (needsLayout) {
            // Leaves a 5-pixel margin on each side; with a 1080-pixel view and a 16:9 ratio this
            // gives a half-width of 535 and a half-height of about 300.9.
            cropHalfWidth = (viewWidth - 10) / 2.0f;
            cropHalfHeight = cropHalfWidth / aspectRatio;
            bufferBitmap = Bitmap.createBitmap(viewWidth, viewHeight,
                    Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(bufferBitmap);
            if (sourceBitmap != null) {
                // Centres the bitmap at scale 1; for example, an 800-pixel bitmap in a 1080-pixel
                // view gets offset 140. The current scale is kept.
                offsetX = (viewWidth - sourceBitmap.getWidth()) / 2;
                offsetY = (viewHeight - sourceBitmap.getHeight()) / 2;
            }
            needsLayout = false;
        }
        this.drawContent(canvas);
        this.drawTopShade(canvas);
        this.drawLeftShade(canvas);
        this.drawRightShade(canvas);
        this.drawBottomShade(canvas);
        this.drawCropFrame(canvas);
        // Runs after the screen is drawn so the buffer matches the offsets and scale just shown.
        this.renderBuffer();
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Masking removes the pointer index bits so that second-finger down and up events match
        // their cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            lastTouch.set(event.getX(), event.getY());
            touchMode = DRAG;
            break;
        case MotionEvent.ACTION_MOVE:
            if (touchMode == DRAG) {
                // Offsets are unscaled, so the finger's distance is divided by the scale.
                offsetX += (event.getX() - lastTouch.x) / scale;
                offsetY += (event.getY() - lastTouch.y) / scale;
                lastTouch.set(event.getX(), event.getY());
            } else if (touchMode == ZOOM) {
                float newSpacing = spacing(event);
                // Spacing of 10 pixels or less is skipped, so that fingers very close together
                // cannot cause large jumps in scale.
                if (newSpacing > 10f) {
                    this.scale *= (newSpacing / lastSpacing);
                    lastSpacing = newSpacing;
                }
            }

            // The clamp runs after both drag and zoom, keeping scale between 0.25 and 4.
            if (scale > maxScale)
                scale = maxScale;
            if (scale < minScale)
                scale = minScale;
            invalidate();
            break;
        case MotionEvent.ACTION_UP:
        // Lifting any one finger ends both zoom and drag until the next ACTION_DOWN.
        case MotionEvent.ACTION_POINTER_UP:
            touchMode = NONE;
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            lastSpacing = spacing(event);
            if (lastSpacing > 10f) {
                touchMode = ZOOM;
            }
            break;
        }
        // Returning true keeps later events of the same gesture coming to this view.
        return true;
    }

    public void setBitmap(Bitmap bitmap) {
        // Setting needsLayout makes the next draw size the frame again and centre the new bitmap.
        needsLayout = true;
        sourceBitmap = bitmap;
        invalidate();
    }

    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;

    public void setMaxWidth(int maxWidth) {
        // Zero or negative values are ignored and the previous limit is kept.
        if (maxWidth > 0)
            this.maxWidth = maxWidth;
    }
}
