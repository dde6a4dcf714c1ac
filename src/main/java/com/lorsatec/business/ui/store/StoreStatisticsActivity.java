/*
 * Builds a statistics screen of four achartengine charts from fixed in-code sample numbers, plus a
 * PropertyView driven by four buttons. onCreate inflates the layout and then runs initViews.
 * initViews looks up the containers, fills the dataset and renderer fields, asks ChartFactory for
 * one GraphicalView per chart and adds each view to its container. The datasets and renderers are
 * fields created once per instance and only ever appended to, so initViews must run once per
 * activity; a second run would add duplicate series and renderers. onClick rebuilds a fixed
 * six-entry map on every click and pushes it, with a count chosen by the button, into the
 * PropertyView.
 */
package com.lorsatec.business.ui.store;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorsatec.business.R;
import com.lorsatec.business.ui.base.BaseActivity;
import com.lorsatec.business.ui.view.PropertyView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class StoreStatisticsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout chartContainer;
    private LinearLayout barContainer;
    private LinearLayout pieContainer;
    private LinearLayout doughnutContainer;

    private GraphicalView lineChartView;
    private GraphicalView barChartView;
    private GraphicalView pieChartView;
    private GraphicalView doughnutChartView;
    private XYMultipleSeriesDataset lineDataset = new XYMultipleSeriesDataset();
    private XYMultipleSeriesDataset barDataset = new XYMultipleSeriesDataset();
    private XYMultipleSeriesDataset spareDataset = new XYMultipleSeriesDataset();
    /**
     * Category series for the doughnut chart; initViews adds a single category to it that holds
     * all six age bands.
     */
    private MultipleCategorySeries ageSeries = new MultipleCategorySeries("age");

    /**
     * Each renderer keeps its per-series colors in the order they are added, and chart items are
     * matched to them by index, so the color arrays in initViews decide each palette.
     */
    private XYMultipleSeriesRenderer lineRenderer = new XYMultipleSeriesRenderer();
    private XYMultipleSeriesRenderer barRenderer = new XYMultipleSeriesRenderer();
    private XYMultipleSeriesRenderer pieRenderer = new XYMultipleSeriesRenderer();
    private XYMultipleSeriesRenderer doughnutRenderer = new XYMultipleSeriesRenderer();

    private PropertyView propertyView;

    private Button angle3Button;
    private Button angle4Button;
    private Button angle5Button;
    private Button angle6Button;


    /**
     * Overrides the BaseActivity hook with the statistics string resource.
     */
    @Override
    protected int getTitleResId() {
        return R.string.statistics;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Each container must exist in activity_store_statistics, which onCreate sets before
        // calling this method; otherwise findViewById returns null and the addView calls below
        // fail.
        chartContainer = (LinearLayout) findViewById(R.id.chart);
        barContainer = (LinearLayout) findViewById(R.id.wifichart);
        pieContainer = (LinearLayout) findViewById(R.id.mfchart);
        doughnutContainer = (LinearLayout) findViewById(R.id.agechart);
        propertyView = (PropertyView) findViewById(R.id.propertyview);

        angle3Button = (Button) findViewById(R.id.btn3);
        angle4Button = (Button) findViewById(R.id.btn4);
        angle5Button = (Button) findViewById(R.id.btn5);
        angle6Button = (Button) findViewById(R.id.btn6);

        // One title per line series; the x and values lists below must each hold one array per
        // title, because the fill loop indexes all three by the same i.
        String[] titles = new String[] { "数量" };

        List<double[]> x = new ArrayList<double[]>();
        for (int i = 0; i < titles.length; i++) {
            // Hourly x positions 0 through 23; each array must be no longer than its values array,
            // because the fill loop reads yV[k] for every k in xV.
            x.add(new double[] {0, 1, 2, 3,4, 5, 6, 7,8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23 });
        }
        List<double[]> values = new ArrayList<double[]>();
        // 24 sample counts paired with the hours by index: hour 0 has 5, hour 12 has 25, and the
        // peak of 29 at hour 20 stays under the y-axis maximum of 30 set below.
        values.add(new double[] { 5, 5, 2 , 0 , 0, 0, 0, 1, 3 , 9 , 13 , 18 , 25, 25 ,14 , 12, 11, 13, 18, 23, 29, 19, 12, 9 });

        int[] colors = new int[] { Color.RED };
        // styles is read with the same index as colors, so it needs at least as many entries as
        // colors.
        PointStyle[] styles = new PointStyle[] { PointStyle.DIAMOND};

        lineRenderer.setAxisTitleTextSize(16);
        lineRenderer.setChartTitleTextSize(20);
        lineRenderer.setLabelsTextSize(15);
        lineRenderer.setLegendTextSize(15);
        lineRenderer.setPointSize(5f);
        //margins是视图的上下左右边界
        lineRenderer.setMargins(new int[] { 20, 30, 15, 20 });
        int length = colors.length;
        for (int i = 0; i < length; i++) {
            XYSeriesRenderer r = new XYSeriesRenderer();
            r.setColor(colors[i]);
            r.setPointStyle(styles[i]);
            lineRenderer.addSeriesRenderer(r);
        }
        // Reads back every renderer just added, so point filling applies to all of them even if
        // the colors array grows.
        int seriesNr = lineRenderer.getSeriesRendererCount();
        for (int i = 0; i < seriesNr; i++) {
            XYSeriesRenderer seriesRenderer = (XYSeriesRenderer) lineRenderer.getSeriesRendererAt(i);
            // 点是否填充
            seriesRenderer.setFillPoints(true);
        }

        lineRenderer.setChartTitle("各时段用户连接数");//设置图表标题
        lineRenderer.setXTitle("时间");//x轴说明
        lineRenderer.setYTitle("连接数");//y轴说明
        // Half a unit of padding on each side keeps the first point at x 0 and the last at x 23
        // off the axis edges.
        lineRenderer.setXAxisMin(-0.5);
        lineRenderer.setXAxisMax(23.5);
        lineRenderer.setYAxisMin(0);
        lineRenderer.setYAxisMax(30);
        lineRenderer.setAxesColor(Color.BLACK);
        lineRenderer.setLabelsColor(Color.BLACK);
        lineRenderer.setXLabelsColor(Color.BLACK);
        lineRenderer.setYLabelsColor(0, Color.BLACK);
        lineRenderer.setPanEnabled(false); //不允许图标拉动
        lineRenderer.setZoomEnabled(false, false);
        lineRenderer.setZoomButtonsVisible(false);
        lineRenderer.setShowGridY(false);
        lineRenderer.setShowGridX(true);
        lineRenderer.setApplyBackgroundColor(true);
        lineRenderer.setBackgroundColor(Color.WHITE);
        lineRenderer.setMarginsColor(Color.WHITE);// 背景色和边界背景色
        lineRenderer.setInScroll(true);
        lineRenderer.setXLabels(18);
        lineRenderer.setYLabels(7);
        lineRenderer.setXLabelsAlign(Paint.Align.RIGHT);
        lineRenderer.setYLabelsAlign(Paint.Align.RIGHT);

        int lineCount = titles.length;
        for (int i = 0; i < lineCount; i++) {
            // Scale index 0 is the only y scale this renderer configures, matching
            // setYLabelsColor(0, ...) above.
            XYSeries series = new XYSeries(titles[i], 0);
            double[] xV = x.get(i);
            double[] yV = values.get(i);

            int seriesLength = xV.length;
            for (int k = 0; k < seriesLength; k++) {
                series.add(xV[k], yV[k]);
            }
            lineDataset.addSeries(series);
        }
        // The view is created only after the dataset and renderer are filled, and it appears only
        // once it is added to its container.
        lineChartView = ChartFactory.getLineChartView(this, lineDataset, lineRenderer);
        chartContainer.addView(lineChartView);


        // One title per bar series; y1 must hold the same number of arrays, since titles1[i] is
        // read for each entry of y1.
        String titles1[] = new String[] { "连接数" };

        List<double[]> y1 = new ArrayList<double[]>();
        y1.add(new double[] { 15, 25, 13, 23, 8, 19, 16, 8, 14, 15 });
        int[] color = new int[] { Color.BLUE };

        int length_bar = color.length;
        for (int i = 0; i < length_bar; i++) {
            XYSeriesRenderer r = new XYSeriesRenderer();
            r.setColor(color[i]);
            barRenderer.addSeriesRenderer(r);
        }
        barRenderer.setChartTitle("本月连接数");// 设置图表标题
        barRenderer.setXTitle("时间");// X轴说明
        barRenderer.setYTitle("连接数");// Y轴说明
        // toXYSeries numbers categories from 1, so bars sit at x 1, 2, 3 and so on; the range 0.5
        // to 31.5 leaves room for days 1 to 31 with half a unit on each edge, while the ten sample
        // values fill only days 1 to 10.
        barRenderer.setXAxisMin(0.5);
        barRenderer.setXAxisMax(31.5);
        barRenderer.setYAxisMin(0);
        barRenderer.setYAxisMax(30);
        barRenderer.setAxesColor(Color.BLACK);
        barRenderer.setLabelsColor(Color.BLACK);
        barRenderer.setXLabelsColor(Color.BLACK);
        barRenderer.setYLabelsColor(0, Color.BLACK);
        barRenderer.setPanEnabled(false); //不允许图标拉动
        barRenderer.setZoomEnabled(false, false);
        barRenderer.setZoomButtonsVisible(false);
        barRenderer.setShowGridY(false);
        barRenderer.setShowGridX(true);
        barRenderer.setInScroll(true);
        barRenderer.setApplyBackgroundColor(true);
        barRenderer.setBackgroundColor(Color.WHITE);
        barRenderer.setMarginsColor(Color.WHITE);// 背景色和边界背景色
        barRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        // Relies on the renderer added by the loop above; with an empty color array,
        // getSeriesRendererAt(0) would throw.
        barRenderer.getSeriesRendererAt(0).setDisplayChartValues(true);
        // Asks for about one numeric x label so the text labels added next carry the axis; each
        // label sits at its x value, so x 1 reads 5/1 under the first bar.
        barRenderer.setXLabels(1);
        barRenderer.addXTextLabel(1, "5/1");
        barRenderer.addXTextLabel(3, "5/3");
        barRenderer.addXTextLabel(5, "5/5");
        barRenderer.addXTextLabel(7, "5/7");
        barRenderer.addXTextLabel(9, "5/9");
        barRenderer.addXTextLabel(11, "5/11");
        barRenderer.addXTextLabel(13, "5/13");
        barRenderer.addXTextLabel(15, "5/15");
        barRenderer.addXTextLabel(17, "5/17");
        barRenderer.addXTextLabel(19, "5/19");
        barRenderer.addXTextLabel(21, "5/21");
        barRenderer.addXTextLabel(23, "5/23");
        barRenderer.addXTextLabel(25, "5/25");
        barRenderer.addXTextLabel(27, "5/27");
        barRenderer.addXTextLabel(29, "5/29");
        barRenderer.addXTextLabel(31, "5/31");
        barRenderer.setYLabels(7);
        barRenderer.setBarSpacing(0.7F);

        int length_y1 = y1.size();
        for (int i = 0; i < length_y1; i++) {
            // The values go in by position and toXYSeries turns them into x positions 1, 2, 3 and
            // so on, so the first value 15 lands at x 1 and the tenth value 15 lands at x 10.
            CategorySeries series = new CategorySeries(titles1[i]);
            double[] v = y1.get(i);
            for (double value : v) {
                series.add(value);
            }
            barDataset.addSeries(series.toXYSeries());
        }
        // With only one series, STACKED draws each bar on its own, with nothing stacked on top.
        barChartView = ChartFactory.getBarChartView(this,barDataset, barRenderer, BarChart.Type.STACKED);
        barContainer.addView(barChartView);

        // Two slice values summing to 1; slices take colors1 in order, so the first is blue and
        // the second red.
        double values1[] = new double[] { 0.64, 0.36 };
        int colors1[] = new int[] { Color.BLUE, Color.RED };
        pieRenderer.setLabelsTextSize(15);
        pieRenderer.setLegendTextSize(15);
        pieRenderer.setMargins(new int[] { 20, 30, 15, 0 });
        for (int color1 : colors1) {
            SimpleSeriesRenderer r = new SimpleSeriesRenderer();
            r.setColor(color1);
            pieRenderer.addSeriesRenderer(r);
        }

        pieRenderer.setZoomButtonsVisible(false);
        pieRenderer.setZoomEnabled(false, false);
        pieRenderer.setPanEnabled(false);
        pieRenderer.setChartTitleTextSize(20);
        pieRenderer.setDisplayValues(true);
        pieRenderer.setShowLabels(true);
        pieRenderer.setInScroll(true);

        CategorySeries mfSeries = new CategorySeries("mf");
        // Counts the values seen so far, so the first value, 0.64, gets the first label and every
        // later value gets the second; any extra values would all share that second label.
        int lengths = 0;
        for (double value : values1) {
            if (lengths == 0){
                mfSeries.add("男", value);
            }
            else{
                mfSeries.add("女", value);
            }
            lengths++;
        }
        pieChartView = ChartFactory.getPieChartView(this, mfSeries, pieRenderer);
        pieContainer.addView(pieChartView);


        // values2, titles2 and colors2 line up by index: the first band is 10 in blue and the last
        // is 2 in black; titles2 and values2 must be the same length for ageSeries.add.
        double values2[] = new double[] { 10, 35, 25, 16, 12, 2 };
        String titles2[] = new String[] { "20岁以下", "21-25", "26-30", "31-40", "40-60", "60岁以上" };
        int colors2[] = new int[] { Color.BLUE, Color.GREEN, Color.MAGENTA, Color.YELLOW, Color.CYAN, Color.BLACK };
        doughnutRenderer.setLabelsTextSize(15);
        doughnutRenderer.setLegendTextSize(15);
        doughnutRenderer.setMargins(new int[] { 20, 30, 15, 0 });
        doughnutRenderer.setInScroll(true);
        doughnutRenderer.setPanEnabled(false);
        doughnutRenderer.setZoomEnabled(false, false);

        for (int color2 : colors2) {
            SimpleSeriesRenderer r = new SimpleSeriesRenderer();
            r.setColor(color2);
            doughnutRenderer.addSeriesRenderer(r);
        }
        doughnutRenderer.setLabelsColor(Color.GRAY);

        ageSeries.add("年龄段", titles2, values2);

        doughnutChartView = ChartFactory.getDoughnutChartView(this, ageSeries, doughnutRenderer);
        doughnutContainer.addView(doughnutChartView);

        // Listeners are registered last, so a click can reach onClick only after propertyView is
        // assigned.
        angle3Button.setOnClickListener(this);
        angle4Button.setOnClickListener(this);
        angle5Button.setOnClickListener(this);
        angle6Button.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The same six entries are rebuilt on every click, and LinkedHashMap keeps them in
        // insertion order when they are handed to propertyView.
        LinkedHashMap<String,Integer> dataMap = new LinkedHashMap<String,Integer>();
        dataMap.put("速度",80);
        dataMap.put("控球率",50);
        dataMap.put("头球能力",38);
        dataMap.put("心理",70);
        dataMap.put("身体强壮",60);
        dataMap.put("灵敏度",80);

        // Each angle button passes the same map with its own count, from 3 to 6, and then calls
        // invalidate so the view redraws; any id not listed falls through and does nothing.
        switch (view.getId()) {
            case R.id.btn3:
                propertyView.setDataMap(dataMap);
                propertyView.setAngel(3);
                propertyView.invalidate();
                break;
            case R.id.btn4:
                propertyView.setDataMap(dataMap);
                propertyView.setAngel(4);
                propertyView.invalidate();
                break;
            case R.id.btn5:
                propertyView.setDataMap(dataMap);
                propertyView.setAngel(5);
                propertyView.invalidate();
                break;
            case R.id.btn6:
                propertyView.setDataMap(dataMap);
                propertyView.setAngel(6);
                propertyView.invalidate();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initViews, because every findViewById lookup there reads
        // from it.
        setContentView(R.layout.activity_store_statistics);
        initViews();
    }
}
