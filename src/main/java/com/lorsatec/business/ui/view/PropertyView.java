/*
 * Draws a radar chart with three to six axes around the middle of the view. It draws thin spokes,
 * puts a label from each map key at the end of its spoke, draws a thick outline at a fixed radius
 * of 100 pixels, and draws a thick value polygon. Each vertex of the value polygon lies on its
 * axis at the map's Integer value, measured in pixels. Callers choose the axis count with setAngel
 * and supply data with setDataMap. onDraw reads both on every pass and works out all vertex fields
 * again from the current size. Axes follow the map's iteration order: the first key is always the
 * top axis, and the rest go clockwise. A null map, or any count other than 3 to 6, draws nothing.
 */
package com.lorsatec.business.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashMap;

/**
 * 
 * @ClassName: PropertyView
 * @Description: 多边形属性图控件
 ***/
public class PropertyView extends View
{

    private int               centerX;                                // 中心点X坐标
    private int               centerY;                                // 中心点Y坐标
    private float             axis0X;                                 // 多边形第0个点X坐标
    private float             axis0Y;                                 // 多边形第0个点Y坐标
    private float             axis1X;                                 // 多边形第1个点X坐标
    private float             axis1Y;                                 // 多边形第1个点Y坐标
    private float             axis2X;                                 // 多边形第2个点X坐标
    private float             axis2Y;                                 // 多边形第2个点Y坐标
    private float             axis3X;                                 // 多边形第3个点X坐标
    private float             axis3Y;                                 // 多边形第3个点Y坐标
    private float             axis4X;                                 // 多边形第4个点X坐标
    private float             axis4Y;                                 // 多边形第4个点Y坐标
    private float             axis5X;                                 // 多边形第5个点X坐标
    private float             axis5Y;                                 // 多边形第5个点Y坐标
    private float             value0X;                                // 值多边形第0个值点X坐标
    private float             value0Y;                                // 值多边形第0个值点Y坐标
    private float             value1X;                                // 值多边形第1个值点X坐标
    private float             value1Y;                                // 值多边形第1个值点Y坐标
    private float             value2X;                                // 值多边形第2个值点X坐标
    private float             value2Y;                                // 值多边形第2个值点Y坐标
    private float             value3X;                                // 值多边形第3个值点X坐标
    private float             value3Y;                                // 值多边形第3个值点Y坐标
    private float             value4X;                                // 值多边形第4个值点X坐标
    private float             value4Y;                                // 值多边形第4个值点Y坐标
    private float             value5X;                                // 值多边形第5个值点X坐标
    private float             value5Y;                                // 值多边形第5个值点Y坐标
    /**
     * Only the values 3, 4, 5 and 6 draw anything, because every other value falls through to the
     * empty default branch of onDraw.
     */
    private int               angel = 6;                              // 默认6边形
    private int               lineWidth = 1;                          // 边框线条宽度
    /**
     * Stroke width for both the fixed outline and the value polygon, while lineWidth is used only
     * for the spokes.
     */
    private int               highlightLineWidth = 4;
    private int               textSize = 16;                          // 字号
    private int               textOffset = 10;                        // 文字与点的偏移
    /**
     * One Paint is shared by every drawing call. onDraw changes its stroke width and text size
     * between stages, so the 2f width set in the constructor is replaced before anything is drawn.
     */
    private Paint             paint;
    /**
     * Keys are cast to String for the axis labels and values are cast to Integer for pixel
     * distances from the centre, so the map needs at least as many entries as angel.
     */
    private LinkedHashMap dataMap;
    /**
     * Filled again from dataMap on every draw, so changes made to the map appear on the next
     * redraw.
     */
    private Object[]          keys; // 根据LinkedHashMap的有序性，只需要key

    public PropertyView(Context context)
    {
        super(context);
        // With stroke style the labels from drawText are outlined rather than filled, and round
        // caps give the thick polygon lines rounded ends.
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    public PropertyView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Same Paint setup as the one-argument constructor; this one is the constructor used when
        // the view is inflated from XML.
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    public int getAngel()
    {
        return angel;
    }

    public LinkedHashMap getDataMap()
    {
        return dataMap;
    }

    /**
     * Every branch finds the centre again from the current width and height, so the chart stays
     * centred after a resize, but the outline radius stays at 100 pixels whatever the size of the
     * view.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // With no map set, only what super.onDraw draws appears.
        if (null != dataMap)
        {
            // Branches differ only in vertex angles and label placement. Each one draws spokes,
            // labels, outline and then the value polygon, so the value polygon is painted last, on
            // top.
            switch (angel)
            {
            case 3:
              //画三边形
                centerX = getWidth() / 2; // 控件宽度一半作为X轴中心点
                centerY = getHeight() / 2; // 控件高度一半作为Y轴中心点
                // Keys are read in the map's iteration order. With fewer keys than axes, indexing
                // keys below throws ArrayIndexOutOfBoundsException, and extra keys are ignored.
                keys = dataMap.keySet().toArray();
                axis0X = centerX;
                axis0Y = centerY - 100;
                // Axes 1 and 2 point 30 degrees (PI/6) below horizontal, to the right and to the
                // left; for example, with the centre at (200, 200), axis 1 ends near (286.6, 250).
                axis1X = centerX + (float) (100 * Math.cos(Math.PI / 6));
                axis1Y = centerY + (float) (100 * Math.sin(Math.PI / 6));
                axis2X = centerX - (float) (100 * Math.cos(Math.PI / 6));
                axis2Y = centerY + (float) (100 * Math.sin(Math.PI / 6));
                // Thin width for the spokes; it is raised to highlightLineWidth before the outline
                // is drawn.
                paint.setStrokeWidth(lineWidth);
                canvas.drawLine(centerX, centerY, axis0X, axis0Y, paint);
                canvas.drawLine(centerX, centerY, axis1X, axis1Y, paint);
                canvas.drawLine(centerX, centerY, axis2X, axis2Y, paint);
                paint.setTextSize(textSize);
                // The top label is shifted left by (length / 2) * textSize using integer division,
                // so a 3-character key moves 16 pixels and a 5-character key moves 32. It also
                // sits textOffset above the vertex.
                canvas.drawText((String) keys[0], axis0X - ((String) keys[0]).length() / 2 * textSize,
                        axis0Y - textOffset,paint);
                // A right-side label starts textOffset right of the vertex, with its baseline
                // textSize / 2 (8 pixels) lower so the text sits about level with the point.
                canvas.drawText((String) keys[1], axis1X + textOffset, axis1Y + textSize/2, paint);
                // A left-side label is moved left by its full estimated width plus textOffset so
                // it ends before the vertex; for example, a 2-character key starts 42 pixels to
                // the left.
                canvas.drawText((String) keys[2],
                		axis2X - ((String) keys[2]).length() * textSize - textOffset, axis2Y + textSize/2, paint);
                // 画多边形
                paint.setStrokeWidth(highlightLineWidth);
                canvas.drawLine(axis0X, axis0Y, axis1X, axis1Y, paint);
                canvas.drawLine(axis1X, axis1Y, axis2X, axis2Y, paint);
                canvas.drawLine(axis2X, axis2Y, axis0X, axis0Y, paint);
                // 画值多边形
                value0X = centerX;
                // Each value is used directly as a pixel radius along its axis: 100 reaches the
                // outline, 50 lies halfway, larger values go past the outline and negative values
                // cross to the other side of the centre. A value that is not an Integer throws
                // ClassCastException.
                value0Y = centerY - ((Integer) dataMap.get(keys[0])).intValue();
                value1X = centerX + (float) (((Integer) dataMap.get(keys[1])).intValue() * Math.cos(Math.PI / 6));
                value1Y = centerY + (float) (((Integer) dataMap.get(keys[1])).intValue() * Math.sin(Math.PI / 6));
                value2X = centerX - (float) (((Integer) dataMap.get(keys[2])).intValue() * Math.cos(Math.PI / 6));
                value2Y = centerY + (float) (((Integer) dataMap.get(keys[2])).intValue() * Math.sin(Math.PI / 6));
                canvas.drawLine(value0X, value0Y, value1X, value1Y, paint);
                canvas.drawLine(value1X, value1Y, value2X, value2Y, paint);
                canvas.drawLine(value2X, value2Y, value0X, value0Y, paint);
                break;
            case 4:
                // 画四边形
                centerX = getWidth() / 2; // 控件宽度一半作为X轴中心点
                centerY = getHeight() / 2; // 控件高度一半作为Y轴中心点
                keys = dataMap.keySet().toArray();
                // The square is drawn as a diamond with vertices straight up, right, down and
                // left, each 100 pixels from the centre.
                axis0X = centerX;
                axis0Y = centerY - 100;
                axis1X = centerX + 100;
                axis1Y = centerY;
                axis2X = centerX;
                axis2Y = centerY + 100;
                axis3X = centerX - 100;
                axis3Y = centerY;

                paint.setStrokeWidth(lineWidth);
                canvas.drawLine(centerX, centerY, axis0X, axis0Y, paint);
                canvas.drawLine(centerX, centerY, axis1X, axis1Y, paint);
                canvas.drawLine(centerX, centerY, axis2X, axis2Y, paint);
                canvas.drawLine(centerX, centerY, axis3X, axis3Y, paint);
                paint.setTextSize(textSize);
                canvas.drawText((String) keys[0], axis0X - ((String) keys[0]).length() / 2 * textSize,
                        axis0Y - textOffset,paint);
                canvas.drawText((String) keys[1], axis1X + textOffset, axis1Y + textSize/2, paint);
                // The bottom label is centred like the top one and placed textSize plus textOffset
                // below the vertex, so the top of the text clears the point.
                canvas.drawText((String) keys[2], axis2X - ((String) keys[2]).length()/2 * textSize,
                		axis2Y + textSize + textOffset, paint);
                canvas.drawText((String) keys[3],
                		axis3X - ((String) keys[3]).length() * textSize - textOffset, axis3Y + textSize/2, paint);

                // 画多边形
                paint.setStrokeWidth(highlightLineWidth);
                canvas.drawLine(axis0X, axis0Y, axis1X, axis1Y, paint);
                canvas.drawLine(axis1X, axis1Y, axis2X, axis2Y, paint);
                canvas.drawLine(axis2X, axis2Y, axis3X, axis3Y, paint);
                canvas.drawLine(axis3X, axis3Y, axis0X, axis0Y, paint);
                // 画值多边形
                value0X = centerX;
                // Vertical axes change only Y and horizontal axes change only X, so no
                // trigonometry is needed. Axis 2 is computed before axis 1, but the lines below
                // still join the vertices in the order 0-1-2-3.
                value0Y = centerY - ((Integer) dataMap.get(keys[0])).intValue();
                value2X = centerX;
                value2Y = centerY + ((Integer) dataMap.get(keys[2])).intValue();
                value1X = centerX + ((Integer) dataMap.get(keys[1])).intValue();
                value1Y = centerY;
                value3X = centerX - ((Integer) dataMap.get(keys[3])).intValue();
                value3Y = centerY;
                canvas.drawLine(value0X, value0Y, value1X, value1Y, paint);
                canvas.drawLine(value1X, value1Y, value2X, value2Y, paint);
                canvas.drawLine(value2X, value2Y, value3X, value3Y, paint);
                canvas.drawLine(value3X, value3Y, value0X, value0Y, paint);
                break;
            case 5:
            	// 画五边形
                centerX = getWidth() / 2; // 控件宽度一半作为X轴中心点
                centerY = getHeight() / 2; // 控件高度一半作为Y轴中心点
                keys = dataMap.keySet().toArray();
                axis0X = centerX;
                axis0Y = centerY - 100;
                // Pentagon vertices are 72 degrees apart. Axes 1 and 4 sit 18 degrees (PI/10)
                // above horizontal and axes 2 and 3 sit 54 degrees (3PI/10) below it; with the
                // centre at (200, 200), axis 1 is near (295.1, 169.1) and axis 2 near (258.8,
                // 280.9).
                axis1X = centerX + (float) (100 * Math.cos(Math.PI / 10));
                axis1Y = centerY - (float) (100 * Math.sin(Math.PI / 10));
                axis2X = centerX + (float) (100 * Math.cos(3 * Math.PI / 10));
                axis2Y = centerY + (float) (100 * Math.sin(3 * Math.PI / 10));
                axis3X = centerX - (float) (100 * Math.cos(3 * Math.PI / 10));
                axis3Y = centerY + (float) (100 * Math.sin(3 * Math.PI / 10));
                axis4X = centerX - (float) (100 * Math.cos(Math.PI / 10));
                axis4Y = centerY - (float) (100 * Math.sin(Math.PI / 10));
                paint.setStrokeWidth(lineWidth);
                canvas.drawLine(centerX, centerY, axis0X, axis0Y, paint);
                canvas.drawLine(centerX, centerY, axis1X, axis1Y, paint);
                canvas.drawLine(centerX, centerY, axis2X, axis2Y, paint);
                canvas.drawLine(centerX, centerY, axis3X, axis3Y, paint);
                canvas.drawLine(centerX, centerY, axis4X, axis4Y, paint);
                paint.setTextSize(textSize);
                canvas.drawText((String) keys[0], axis0X - ((String) keys[0]).length()/2 * textSize,
                        axis0Y - textOffset,paint);
                canvas.drawText((String) keys[1], axis1X + textOffset, axis1Y + textSize/2, paint);
                // Axis 2 lies on the right half, so its label starts after the vertex just as axis
                // 1's does.
                canvas.drawText((String) keys[2], axis2X + textOffset, axis2Y + textSize/2, paint);
                canvas.drawText((String) keys[3],
                		axis3X - ((String) keys[3]).length() * textSize - textOffset, axis3Y + textSize/2, paint);
                // Axis 4 mirrors axis 1 on the left, so its label is moved left by its width so
                // that it ends before the vertex.
                canvas.drawText((String) keys[4],
                		axis4X - ((String) keys[4]).length() * textSize - textOffset, axis4Y + textSize/2, paint);
                // 画多边形
                paint.setStrokeWidth(highlightLineWidth);
                canvas.drawLine(axis0X, axis0Y, axis1X, axis1Y, paint);
                canvas.drawLine(axis1X, axis1Y, axis2X, axis2Y, paint);
                canvas.drawLine(axis2X, axis2Y, axis3X, axis3Y, paint);
                canvas.drawLine(axis3X, axis3Y, axis4X, axis4Y, paint);
                canvas.drawLine(axis4X, axis4Y, axis0X, axis0Y, paint);
                // 画值多边形
                value0X = centerX;
                value0Y = centerY - ((Integer) dataMap.get(keys[0])).intValue();
                // Value points use the same angles as the axes, with the map value in place of the
                // 100-pixel radius.
                value1X = centerX + (float) (((Integer) dataMap.get(keys[1])).intValue() * Math.cos(Math.PI / 10));
                value1Y = centerY - (float) (((Integer) dataMap.get(keys[1])).intValue() * Math.sin(Math.PI / 10));
                value2X = centerX + (float) (((Integer) dataMap.get(keys[2])).intValue() * Math.cos(3 * Math.PI / 10));
                value2Y = centerY + (float) (((Integer) dataMap.get(keys[2])).intValue() * Math.sin(3 * Math.PI / 10));
                value3X = centerX - (float) (((Integer) dataMap.get(keys[3])).intValue() * Math.cos(3 * Math.PI / 10));
                value3Y = centerY + (float) (((Integer) dataMap.get(keys[3])).intValue() * Math.sin(3 * Math.PI / 10));
                value4X = centerX - (float) (((Integer) dataMap.get(keys[4])).intValue() * Math.cos(Math.PI / 10));
                value4Y = centerY - (float) (((Integer) dataMap.get(keys[4])).intValue() * Math.sin(Math.PI / 10));
                canvas.drawLine(value0X, value0Y, value1X, value1Y, paint);
                canvas.drawLine(value1X, value1Y, value2X, value2Y, paint);
                canvas.drawLine(value2X, value2Y, value3X, value3Y, paint);
                canvas.drawLine(value3X, value3Y, value4X, value4Y, paint);
                canvas.drawLine(value4X, value4Y, value0X, value0Y, paint);
                break;
            case 6:
            	// 画六边形
                centerX = getWidth() / 2; // 控件宽度一半作为X轴中心点
                centerY = getHeight() / 2; // 控件高度一半作为Y轴中心点
                keys = dataMap.keySet().toArray();
                axis0X = centerX;
                axis0Y = centerY - 100;
                // Hexagon axes are 60 degrees apart. Axes 0 and 3 are vertical and the other four
                // are 30 degrees (PI/6) above or below horizontal; with the centre at (200, 200),
                // axis 1 is near (286.6, 150).
                axis3X = centerX;
                axis3Y = centerY + 100;
                axis1X = centerX + (float) (100 * Math.cos(Math.PI / 6));
                axis1Y = centerY - (float) (100 * Math.sin(Math.PI / 6));
                axis2X = centerX + (float) (100 * Math.cos(Math.PI / 6));
                axis2Y = centerY + (float) (100 * Math.sin(Math.PI / 6));
                axis4X = centerX - (float) (100 * Math.cos(Math.PI / 6));
                axis4Y = centerY + (float) (100 * Math.sin(Math.PI / 6));
                axis5X = centerX - (float) (100 * Math.cos(Math.PI / 6));
                axis5Y = centerY - (float) (100 * Math.sin(Math.PI / 6));
                paint.setStrokeWidth(lineWidth);
                canvas.drawLine(centerX, centerY, axis0X, axis0Y, paint);
                canvas.drawLine(centerX, centerY, axis1X, axis1Y, paint);
                canvas.drawLine(centerX, centerY, axis2X, axis2Y, paint);
                canvas.drawLine(centerX, centerY, axis3X, axis3Y, paint);
                canvas.drawLine(centerX, centerY, axis4X, axis4Y, paint);
                canvas.drawLine(centerX, centerY, axis5X, axis5Y, paint);                
                paint.setTextSize(textSize);
                canvas.drawText((String) keys[0], axis0X - ((String) keys[0]).length()/2 * textSize,
                        axis0Y - textOffset,paint);
                canvas.drawText((String) keys[1], axis1X + textOffset, axis1Y + textSize/2, paint);
                canvas.drawText((String) keys[2], axis2X + textOffset, axis2Y + textSize/2, paint);
                // The label under axis 3 mirrors the top label: it is centred the same way and
                // placed below the vertex instead of above it.
                canvas.drawText((String) keys[3], axis3X - ((String) keys[3]).length()/2 * textSize,
                		axis3Y + textSize + textOffset, paint);
                canvas.drawText((String) keys[4],
                		axis4X - ((String) keys[4]).length() * textSize - textOffset, axis4Y + textSize/2, paint);
                canvas.drawText((String) keys[5],
                		axis5X - ((String) keys[5]).length() * textSize - textOffset, axis5Y + textSize/2, paint);
                // 画多边形
                paint.setStrokeWidth(highlightLineWidth);
                canvas.drawLine(axis0X, axis0Y, axis1X, axis1Y, paint);
                canvas.drawLine(axis1X, axis1Y, axis2X, axis2Y, paint);
                canvas.drawLine(axis2X, axis2Y, axis3X, axis3Y, paint);
                canvas.drawLine(axis3X, axis3Y, axis4X, axis4Y, paint);
                canvas.drawLine(axis4X, axis4Y, axis5X, axis5Y, paint);
                canvas.drawLine(axis5X, axis5Y, axis0X, axis0Y, paint);
                // 画值多边形
                value0X = centerX;
                value0Y = centerY - ((Integer) dataMap.get(keys[0])).intValue();
                // Axes 0 and 3 are vertical, so their values change only Y.
                value3X = centerX;
                value3Y = centerY + ((Integer) dataMap.get(keys[3])).intValue();
                value1X = centerX + (float) (((Integer) dataMap.get(keys[1])).intValue() * Math.cos(Math.PI / 6));
                value1Y = centerY - (float) (((Integer) dataMap.get(keys[1])).intValue() * Math.sin(Math.PI / 6));
                value2X = centerX + (float) (((Integer) dataMap.get(keys[2])).intValue() * Math.cos(Math.PI / 6));
                value2Y = centerY + (float) (((Integer) dataMap.get(keys[2])).intValue() * Math.sin(Math.PI / 6));
                value4X = centerX - (float) (((Integer) dataMap.get(keys[4])).intValue() * Math.cos(Math.PI / 6));
                value4Y = centerY + (float) (((Integer) dataMap.get(keys[4])).intValue() * Math.sin(Math.PI / 6));
                value5X = centerX - (float) (((Integer) dataMap.get(keys[5])).intValue() * Math.cos(Math.PI / 6));
                value5Y = centerY - (float) (((Integer) dataMap.get(keys[5])).intValue() * Math.sin(Math.PI / 6));
                canvas.drawLine(value0X, value0Y, value1X, value1Y, paint);
                canvas.drawLine(value1X, value1Y, value2X, value2Y, paint);
                canvas.drawLine(value2X, value2Y, value3X, value3Y, paint);
                canvas.drawLine(value3X, value3Y, value4X, value4Y, paint);
                canvas.drawLine(value4X, value4Y, value5X, value5Y, paint);
                canvas.drawLine(value5X, value5Y, value0X, value0Y, paint);
                break;
            // Any other axis count draws nothing, even when a map is set.
            default:
                break;
            }
        }
    }

    /**
     * 设置多边形类型，3表示三边形....
     * 
     * @param value
     */
    public void setAngel(int value)
    {
        // This does not request a redraw; the new count is used on the next onDraw, and the map
        // must then hold at least that many entries.
        angel = value;
    }

    /**
     * 设置数据,注意：value中要把多边形的每个角详细数据全部传入。
     * 
     * @param value
     */
    public void setDataMap(LinkedHashMap value)
    {
        // The map is stored by reference, so later edits to it show up on the next draw; passing
        // null stops the chart from being drawn.
        dataMap = value;
    }
}
