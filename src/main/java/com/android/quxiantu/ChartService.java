/*
 * Builds and updates a live AChartEngine cubic line chart whose X axis shows clock-time text
 * labels instead of numbers. Callers must run setXYMultipleSeriesDataset and
 * setXYMultipleSeriesRenderer before getGraphicalView, and getGraphicalView before either
 * updateChart, because each later step uses the dataset, renderer or view an earlier one created.
 * The renderer setup reads the current hour and minute through Time() into static fields and
 * derives six labels one minute apart. updateChart reuses those fields to relabel the axis when X
 * reaches X_Max, raises the Y range, starts a new red series when MyApplication.quxian is set, and
 * repaints.
 */
package com.android.quxiantu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.eldetec.Photograph.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * The time fields further down are static, so every ChartService instance shares them, and calling
 * Time() through one instance changes the labels the others compute next.
 */
@SuppressLint({ "SimpleDateFormat", "ResourceAsColor" })
public class ChartService {
	// 声明折线图
	private XYSeries mSeries;
	// mSeries is the series that receives new points; updateChart swaps it for a fresh one when a
	// new curve starts, so points always go to the newest series.
	private XYSeriesRenderer mRenderer;
	// 声明XYMultipleSeriesDataset
	private XYMultipleSeriesDataset multipleSeriesDataset;
	// 声明XYMultipleSeriesRenderer
	private XYMultipleSeriesRenderer multipleSeriesRenderer;
	

	// Stays null until getGraphicalView runs, and both updateChart methods repaint it.
	private GraphicalView mGraphicalView;

	// 应用的上下文
	private Context context;
	// 构造方法
	public ChartService(Context context) {
		this.context = context;
	}

	/**
	 * 获取图表
	 */
	public GraphicalView getGraphicalView() {
		// Each call builds a new view from the current dataset and renderer with 0.1 curve
		// smoothing, and overwrites mGraphicalView, so later updates repaint only the newest view.
		mGraphicalView = ChartFactory.getCubeLineChartView(context,multipleSeriesDataset, multipleSeriesRenderer, 0.1f);
		return mGraphicalView;
	}

	/**
	 * 初始化曲线
	 */
	public void setXYMultipleSeriesDataset(String curveTitle) {
		// 创建一条曲线
		multipleSeriesDataset = new  XYMultipleSeriesDataset();
		// A new dataset is created on every call, so series added earlier are dropped.
		mSeries = new XYSeries(curveTitle);
		// 将该曲线加入到该图表数据集中
		multipleSeriesDataset.addSeries(mSeries);
	}

	// X_Max is the right edge of the X range; updateChart grows it by 150, and the time labels sit
	// at its fifths.
	public double X_Max;
	// Y_May is the top of the Y range; it starts at the Y_Max argument and rises in steps of 20.
	public double Y_May;

	/**
	 * 初始化曲线 width 仅仅表示宽度，X_Max、Y_May 表示x 轴、y 轴显示的最大值，Y_May 最好大体上可以预计一下。
	 * 仅仅进行数值的表示，真正像素点的移动在 updateChart 方法里。 curveColor 表示曲线颜色
	 * axeColor 表示坐标系中坐标轴颜色 tisize 表示 表的名称字体大小
	 * LaSize 表示 坐标系中刻度文字大小 LeSize 表示 曲线上文字说明标题大小
	 */
	public void setXYMultipleSeriesRenderer(double width, double Y_Max, String curveTitle, String xName, String yName, int axeColor, int labelColor, int curveColor, int pointWidth, int tisize, int LaSize, int LeSize) {
		// 调用时间
		Time();
		X_Max = width;
		Y_May = Y_Max;
		// 创建一个图表渲染器
		multipleSeriesRenderer = new XYMultipleSeriesRenderer();
		// 显示图表标题
		if (curveTitle != null)
			multipleSeriesRenderer.setChartTitle(curveTitle);
		multipleSeriesRenderer.setXTitle(xName);
		multipleSeriesRenderer.setYTitle(yName);
		// The bottom of the Y range is fixed at -20; only the top moves later.
		multipleSeriesRenderer.setRange(new double[] { 0, X_Max, -20, Y_May });	//设置坐标范围
		multipleSeriesRenderer.setYLabels(8);
		// Zero automatic X labels leaves only the addTextLabel clock labels below on the axis.
		multipleSeriesRenderer.setXLabels(0);
		
		// 计算 X 轴六个刻度对应的时间（每个刻度间隔一分钟）
		h = hours;
		// h has just kept the 24-hour value for the AM/PM tests; hours becomes the 12-hour display
		// form: 13 to 23 map to 1 to 11, 0 maps to 12, and 12 stays 12.
		if(hours>12)
		{
			hours = hours-12;
		}
		else if(hours == 0)
		{
			hours = 12;
		}
		
		if(min >= 60)
		{
			min = min - 60;
			min1 = min + 1;
		}
		else
		{
			min1 = min + 1;
		}
		// Each later label carries into the next hour when its minute reaches 60. Example at
		// 23:59: h=23, hours=11, min1=60 resets to 0, h1 wraps to 0, hour1=12, giving labels
		// 11:59PM, 12:00AM, 12:01AM and so on.
		if(min1 >= 60)
		{
			min1 = 0;
			h1 = h + 1;
			if(h1 == 24)
			{
				h1 = 0;
			}
			// The 12-hour display hour is stepped separately from the 24-hour h1 and folded back
			// to 1 when it passes 12.
			hour1 = hours + 1;
			if(hour1 > 12)
			{
				hour1 = hour1 - 12;
			}
			
			min2 = min1 + 1;
		}
		else
		{
			min2 = min1 + 1;
			h1 = h;
			hour1 = hours;
		}
		if(min2 >= 60)
		{
			min2 = 0;
			h2 = h1 + 1;
			if(h2 == 24)
			{
				h2 = 0;
			}
			hour2 = hour1 + 1;
			if(hour2 > 12)
			{
				hour2 = hour2 - 12;
			}
			
			min3 = min2 + 1;
		}
		else
		{
			h2 = h1;
			hour2 = hour1;
			min3 = min2 + 1;
		}
		if(min3 >= 60)
		{
			min3 = 0;
			h3 = h2 + 1;
			if(h3 == 24)
			{
				h3 = 0;
			}
			hour3 = hour2 + 1;
			if(hour3 > 12)
			{
				hour3 = hour3 - 12;
			}
			
			min4 = min3 + 1;
		}
		else
		{
			h3 = h2;
			hour3 = hour2;
			min4 = min3 + 1;
		}
		if(min4 >= 60)
		{
			min4 = 0;
			h4 = h3 + 1;
			if(h4 == 24)
			{
				h4 = 0;
			}
			hour4 = hour3 + 1;
			if(hour4 > 12)
			{
				hour4 = hour4 - 12;
			}
			
			min5 = min4 + 1;
		}
		else
		{
			h4 = h3;
			hour4 = hour3;
			min5 = min4 + 1;
		}
		if(min5 >= 60)
		{
			min5 = 0;
			h5 = h4 + 1;
			if(h5 == 24)
			{
				h5 = 0;
			}
			hour5 = hour4 + 1;
			if(hour5 > 12)
			{
				hour5 = hour5 - 12;
			}
		}
		
		else
		{
			h5 = h4;
			hour5 = hour4;
		}

		// AM or PM comes from the 24-hour value, never from the 12-hour display hour.
		if(h>11)
			ampmValues = "PM";
		else
			ampmValues = "AM";
		if(min<10)
		{
			// Minutes below 10 get a leading zero, and the suffix follows with no space, e.g.
			// 9:05AM.
			multipleSeriesRenderer.addTextLabel(0, hours+":"+"0"+min+""+ampmValues);
		}
		else
		{
			multipleSeriesRenderer.addTextLabel(0, hours+":"+min+""+ampmValues);		
		}

		if(h1>11)
			ampmValues_one = "PM";
		else
			ampmValues_one = "AM";
		if(min1<10)
		{
			// Labels sit at fifths of the width; with width 300 they are at 0, 60, 120, 180, 240
			// and 300.
			multipleSeriesRenderer.addTextLabel(width/5, hour1+":"+"0"+min1+""+ampmValues_one);
		}
		else
		{
			multipleSeriesRenderer.addTextLabel(width/5, hour1+":"+min1+""+ampmValues_one);		
		}

		if(h2>11)
			ampmValues_two = "PM";
		else
			ampmValues_two = "AM";
		if(min2<10)
		{
			multipleSeriesRenderer.addTextLabel(width/5*2, hour2+":"+"0"+min2+""+ampmValues_two);
		}
		else
		{
			multipleSeriesRenderer.addTextLabel(width/5*2, hour2+":"+min2+""+ampmValues_two);		
		}

		if(h3>11)
			ampmValues_three = "PM";
		else
			ampmValues_three = "AM";
		if(min3<10)
		{
			multipleSeriesRenderer.addTextLabel(width/5*3, hour3+":"+"0"+min3+""+ampmValues_three);
		}
		else
		{
			multipleSeriesRenderer.addTextLabel(width/5*3, hour3+":"+min3+""+ampmValues_three);		
		}

		if(h4>11)
			ampmValues_four = "PM";
		else
			ampmValues_four = "AM";
		if(min4<10)
		{
			multipleSeriesRenderer.addTextLabel(width/5*4, hour4+":"+"0"+min4+""+ampmValues_four);
		}
		else
		{
			multipleSeriesRenderer.addTextLabel(width/5*4, hour4+":"+min4+""+ampmValues_four);		
		}
		
		if(h5>11)
			ampmValues_five = "PM";
		else
			ampmValues_five = "AM";
		if(min5<10)
		{
			multipleSeriesRenderer.addTextLabel(width, hour5+":"+"0"+min5+""+ampmValues_five);
		}
		else
		{
			multipleSeriesRenderer.addTextLabel(width, hour5+":"+min5+""+ampmValues_five);		
		}
		
		
		multipleSeriesRenderer.setXLabelsAlign(Paint.Align.CENTER);
		multipleSeriesRenderer.setYLabelsAlign(Paint.Align.RIGHT);

		// Every text size is multiplied by MyApplication.proportion_PINGJUNZHI before use.
		multipleSeriesRenderer.setAxisTitleTextSize(tisize*MyApplication.proportion_PINGJUNZHI);
		multipleSeriesRenderer.setChartTitleTextSize(tisize*MyApplication.proportion_PINGJUNZHI);
		multipleSeriesRenderer.setLabelsTextSize(LaSize*MyApplication.proportion_PINGJUNZHI);
		multipleSeriesRenderer.setLegendTextSize(LeSize*MyApplication.proportion_PINGJUNZHI);
		
		multipleSeriesRenderer.setFitLegend(true);
		// 图表与界面边距，顺序为：上、左、下、右
		multipleSeriesRenderer.setMargins(new int[]{(int)(100.0f*MyApplication.proportion_Height_app),(int)(150.0f*MyApplication.proportion_Width_app),(int)(100.0f*MyApplication.proportion_Height_app),(int)(150.0f*MyApplication.proportion_Width_app)});
		multipleSeriesRenderer.setShowGrid(true);// 设置有网格
		
		// With zoom and pan off, the visible range changes only through the setRange calls here
		// and in updateChart.
		multipleSeriesRenderer.setZoomEnabled(false, false);
		multipleSeriesRenderer.setPanEnabled(false, false);
		multipleSeriesRenderer.setShowLegend(false);

		multipleSeriesRenderer.setAxesColor(axeColor);// 设置 X、Y、Z 轴颜色
		multipleSeriesRenderer.setGridColor(axeColor);//设置XY轴颜色
		multipleSeriesRenderer.setXLabelsColor(Color.BLACK);// 设置 X 轴标签颜色
		multipleSeriesRenderer.setYLabelsColor(0, Color.BLACK);// 设置 Y 轴标签颜色

		multipleSeriesRenderer.setYLabelsPadding(10.0f);// 设置 Y 轴标签和数轴的距离

		multipleSeriesRenderer.setBackgroundColor(Color.WHITE);// 设置背景颜色
		multipleSeriesRenderer.setMarginsColor(Color.WHITE);// 设置边框四周颜色
		
		
		
		// 创建一个系列的渲染器
		mRenderer = new XYSeriesRenderer();
		mRenderer.setColor(curveColor);// 设置颜色
		mRenderer.setLineWidth(3);// 设置线的宽度
		// AChartEngine pairs renderers with series by index, so this renderer styles series 0;
		// updateChart adds a renderer together with each new series to keep the two lists aligned.
		multipleSeriesRenderer.addSeriesRenderer(mRenderer);
		
	}
	static int hours;
	static int min;
	static int min1;
	static int min2;
	static int min3;
	static int min4;
	static int min5;
	static int hour1;
	static int hour2;
	static int hour3;
	static int hour4;
	static int hour5;
	static String ampmValues = "";
	static String ampmValues_a;
	static String ampmValues_b;
	static String ampmValues_c;
	static String ampmValues_d;
	static String ampmValues_e;
	static String ampmValues_f;
	static String ampmValues_one;
	static String ampmValues_two;
	static String ampmValues_three;
	static String ampmValues_four;
	static String ampmValues_five;
	// h to h5 hold the 24-hour values for AM/PM, while hours and hour1 to hour5 hold the 12-hour
	// values that are printed.
	static int h;
	static int h1;
	static int h2;
	static int h3;
	static int h4;
	static int h5;

	public ChartService_two chartService_two;
	// i is the minute step between labels; it starts at 1 and grows by one each time the X range
	// is extended.
	public int i = 1;
	/**
	 * 
	 * @param x_shuju
	 *            x轴的值
	 * @param y_shuju
	 *            y轴的值
	 */
	public void updateChart(double x_shuju, double y_shuju) {

				// 开始一条新的曲线，并在记录中插入分隔标记
				if(MyApplication.quxian)
				{
				// The value 111111 is appended to both record lists to mark where a new curve
				// begins, and new_quxian is raised for code that reads these lists.
				MyApplication.graph_t.add(111111);
				MyApplication.graph_wendu.add(111111.0);
				MyApplication.new_quxian = true;
				// The new series has no title and is drawn red, 3 wide; earlier series stay in the
				// dataset, and later points go to this one.
				mSeries = new XYSeries("");
				multipleSeriesDataset.addSeries(mSeries);
				mRenderer = new XYSeriesRenderer();
				mRenderer.setColor(Color.RED);
				mRenderer.setLineWidth(3);
				multipleSeriesRenderer.addSeriesRenderer(mRenderer);
				
				// Clearing the flag means one request starts exactly one new series.
				MyApplication.quxian=false;
				}
					double x = x_shuju;
					double y = y_shuju;
					
					// The point is added before the range check, so a point at exactly X_Max is
					// kept and then triggers the extension.
					mSeries.add(x,y);
					
					// X 轴到头后扩展坐标范围并重新设置时间刻度
					if (x >= X_Max) {
                     
						i++;
						// Labels are removed at positions taken from the old X_Max before it
						// grows; with X_Max 300 these are 0, 60 through 300, and the new labels go
						// at 0, 90 through 450.
						multipleSeriesRenderer.removeXTextLabel(0);
						multipleSeriesRenderer.removeXTextLabel(X_Max/5);
						multipleSeriesRenderer.removeXTextLabel(X_Max/5*2);
						multipleSeriesRenderer.removeXTextLabel(X_Max/5*3);
						multipleSeriesRenderer.removeXTextLabel(X_Max/5*4);
						multipleSeriesRenderer.removeXTextLabel(X_Max/5*5);

						// Each call extends the range by at most 150.
						X_Max = X_Max+150;
						multipleSeriesRenderer.setRange(new double[] { 0, X_Max, -20, Y_May });
			
						
						if(min >= 60)
						{
							min = min - 60;
							// Labels now step by i minutes from the saved start minute; with i=2
							// and min=10 they read 10, 12, 14, 16, 18, 20, and a minute past 59
							// has 60 subtracted.
							min1 = min + i;
						}
						else
						{
							min1 = min + i;
						}
						if(min1 >= 60)
						{
							min1 = min1 - 60;
							
							hour1 = hours + 1;
							// The 24-hour value wraps with modulo 24, e.g. 23 becomes 0.
							h1 = (h + 1) % 24;
							if(hour1 > 12)
							{
								hour1 = hour1 - 12;
							}
							
							min2 = min1 + i;
						}
						else
						{
							min2 = min1 + i;
							h1 = h;
							hour1 = hours;
						}
						if(min2 >= 60)
						{
							min2 = min2 - 60;
							
							hour2 = hour1 + 1;
							h2 = (h1 + 1) % 24;
							if(hour2 > 12)
							{
								hour2 = hour2 - 12;
							}
							
							min3 = min2 + i;
						}
						else
						{

							h2 = h1;
							hour2 = hour1;
							min3 = min2 + i;
						}
						if(min3 >= 60)
						{
							min3 = min3 - 60;
							
							hour3 = hour2 + 1;
							h3 = (h2 + 1) % 24;
							if(hour3 > 12)
							{
								hour3 = hour3 - 12;
							}
							
							min4 = min3 + i;
						}
						else
						{
							
							h3 = h2;
							hour3 = hour2;
							min4 = min3 + i;
						}
						if(min4 >= 60)
						{
							min4 = min4 - 60;
							
							hour4 = hour3 + 1;
							h4 = (h3 + 1) % 24;
							if(hour4 > 12)
							{
								hour4 = hour4 - 12;
							}
							
							min5 = min4 + i;
						}
						else
						{	
							
							h4 = h3;
							hour4 = hour3;
							min5 = min4 + i;
						}
						if(min5 >= 60)
						{
							min5 = min5 - 60;
							
							hour5 = hour4 + 1;
							h5 = (h4 + 1) % 24;
							if(hour5 > 12)
							{
								hour5 = hour5 - 12;
							}
						}
						else
						{
				
							h5 = h4;
							hour5 = hour4;
						}

						if(h>11)
							ampmValues_a = "PM";
						else
							ampmValues_a = "AM";
						if(min<10)
						{
							multipleSeriesRenderer.addTextLabel(0, hours+":"+"0"+min+""+ampmValues_a);
						}
						else
						{
							multipleSeriesRenderer.addTextLabel(0, hours+":"+min+""+ampmValues_a);		
						}

						if(h1>11)
							ampmValues_b = "PM";
						else
							ampmValues_b = "AM";
						if(min1<10)
						{
							multipleSeriesRenderer.addTextLabel(X_Max/5, hour1+":"+"0"+min1+""+ampmValues_b);
						}
						else
						{
							multipleSeriesRenderer.addTextLabel(X_Max/5, hour1+":"+min1+""+ampmValues_b);		
						}

						if(h2>11)
							ampmValues_c = "PM";
						else
							ampmValues_c = "AM";
						if(min2<10)
						{
							multipleSeriesRenderer.addTextLabel(X_Max/5*2, hour2+":"+"0"+min2+""+ampmValues_c);
						}
						else
						{
							multipleSeriesRenderer.addTextLabel(X_Max/5*2, hour2+":"+min2+""+ampmValues_c);		
						}

						if(h3>11)
							ampmValues_d = "PM";
						else
							ampmValues_d = "AM";
						if(min3<10)
						{
							multipleSeriesRenderer.addTextLabel(X_Max/5*3, hour3+":"+"0"+min3+""+ampmValues_d);
						}
						else
						{
							multipleSeriesRenderer.addTextLabel(X_Max/5*3, hour3+":"+min3+""+ampmValues_d);		
						}

						if(h4>11)
							ampmValues_e = "PM";
						else
							ampmValues_e = "AM";
						if(min4<10)
						{
							multipleSeriesRenderer.addTextLabel(X_Max/5*4, hour4+":"+"0"+min4+""+ampmValues_e);
						}
						else
						{
							multipleSeriesRenderer.addTextLabel(X_Max/5*4, hour4+":"+min4+""+ampmValues_e);		
						}
						
						if(h5>11)
							ampmValues_f = "PM";
						else
							ampmValues_f = "AM";
						if(min5<10)
						{
							multipleSeriesRenderer.addTextLabel(X_Max, hour5+":"+"0"+min5+""+ampmValues_f);
						}
						else
						{
							multipleSeriesRenderer.addTextLabel(X_Max, hour5+":"+min5+""+ampmValues_f);		
						}

					   multipleSeriesRenderer.setShowGrid(true);
					}
					// Y 值接近上限时扩展 Y 轴范围
					while (y > Y_May-20) {
						
						Y_May = Y_May+20;
						multipleSeriesRenderer.setRange(new double[] { 0, X_Max, -20, Y_May });
						multipleSeriesRenderer.setYLabels(10);
					}
					
					multipleSeriesRenderer.setShowGridY(true);
					multipleSeriesRenderer.setShowGridX(true);

					// 重新绘制
					mGraphicalView.invalidate();

					
					// mGraphicalView must already exist, or this throws.
					mGraphicalView.repaint();
	}
	

	// Adds pairs by index to the current series without touching ranges or labels; yList must be
	// at least as long as xList, and a null element throws when unboxed.
	public  void updateChart(List<Double> xList,List<Double> yList) {
			for(int i=0;i<xList.size();i++)
			{
				double x = (double) xList.get(i);
				double y = (double) yList.get(i);
			
				mSeries.add(x, y);

			}
			mGraphicalView.repaint();
	}


	
	public  void Time()
	{
		// The current time is formatted as HH-mm-ss and split on the dashes, giving a 0–23 hour
		// and a minute; seconds are ignored.
		SimpleDateFormat sdf=new SimpleDateFormat("HH-mm-ss");
		String[] sp = sdf.format(new  Date()).split("-"); 
		hours =Integer.parseInt(sp[0]);
		// Prints the hour to standard output.
		System.out.println("hours："+hours);
		min = Integer.parseInt(sp[1]);
	}
	
}
