/*
 * Turns a device's event history into a seven-day grouped bar chart and fetches event lists and
 * snapshots for the period a user picks. Device replies arrive through onRecvIOCtrlData and are
 * re-posted to an internal handler. That handler forwards most of them to the UI handler and
 * processes the timeline and snapshot replies itself first. getEventTimeLineList fixes
 * baseCalendar at today's 23:59:59, and the timeline reply fills hourCounts and redraws the chart.
 * Selecting a bar, or calling fetchLastOneHourEvents, turns a chart position back into start and
 * stop calendars for reqEventList. Snapshots are fetched one at a time from a queue, and each
 * saved file triggers the next request.
 */
package com.velvalia.helper;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.p2p.extend.EventInfo;
import com.p2p.extend.Ex_DayTime_t;
import com.velvalia.IAVListener;
import com.velvalia.IRecvIOCtrlListener;
import com.velvalia.P2PDev;
import com.velvalia.utility.TimerRefresh;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * Registers itself with the device in the constructor; release must be called to unregister both
 * listeners.
 */
public class HelperEventList implements IRecvIOCtrlListener, IAVListener, TimerRefresh.IUpdate
{

	private static final String TAG = "HelperEventList";

	/**
	 * Receives everything forwarded to the UI; postMessage drops messages while it is null, but
	 * reqEventList and updateAVInfo use it directly.
	 */
	private Handler uiHandler;

	private P2PDev device;
	/**
	 * Created in the constructor with no explicit Looper, so it is bound to the constructing
	 * thread's looper; onRecvIOCtrlData hands every device reply to it.
	 */
	private Handler eventHandler;

	private BarChart chart;

	// chart zoom level
	private int zoomLevel = 4; // PERIOD_6HOUR
	/**
	 * The zoom level doubles as the number of bars per day: 4 bars of 6 hours or 12 bars of 2
	 * hours, and 24 divided by it gives the hours per bar.
	 */
	private static final int PERIOD_6HOUR = 4;
	private static final int PERIOD_2HOUR = 12;

	// chart legend label
	private final String[] R_PERIOD_LABEL_6HOUR = { "1-6h", "7-12h", "13-18h", "19-24h" };
	/**
	 * Indexed by data set index, so each colour array must be at least as long as the matching
	 * label array.
	 */
	private final int[] R_PERIOD_COLOR_6HOUR = { Color.rgb(51, 181, 229), Color.rgb(181, 229, 51), Color.rgb(229, 51, 181), Color.rgb(229, 181, 51) };

	private final String[] R_PERIOD_LABEL_2HOUR = { "2h", "4h", "6h", "8h", "10h", "12h", "14h", "16h", "18h", "20h", "22h", "24h" };
	private final int[] R_PERIOD_COLOR_2HOUR = { Color.rgb(51, 181, 229), Color.rgb(181, 229, 51),
			Color.rgb(229, 51, 181), Color.rgb(229, 181, 51),
			Color.rgb(51, 181, 229), Color.rgb(181, 229, 51),
			Color.rgb(229, 51, 181), Color.rgb(229, 181, 51),
			Color.rgb(51, 181, 229), Color.rgb(181, 229, 51),
			Color.rgb(229, 51, 181), Color.rgb(229, 181, 51) };

	private Calendar startCalendar;
	private Calendar stopCalendar;
	/**
	 * Set by getEventTimeLineList; it must be set before the chart is drawn or a bar is selected,
	 * since buildCalendar and the axis formatter copy it.
	 */
	private Calendar baseCalendar; // used by value formatter & calculate select time

	/**
	 * Read unsigned through & 0xFF; updateChartData treats it as consecutive days beginning at the
	 * first charted day, so slot 144 is 00:00 of the second day.
	 */
	private byte[] hourCounts; // number of events in each ten-minute slot, 144 slots per day

	private SnapshotQueue snapshotQueue = new SnapshotQueue();

	/**
	 * FIFO of events whose snapshots still need downloading; only its head is requested at a time,
	 * and removeDownloaded advances to the next one.
	 */
	class SnapshotQueue
	{
		private LinkedList<EventInfo> events = new LinkedList<EventInfo>();

		synchronized void enqueue(EventInfo e)
		{
			// Relies on EventInfo equality to skip an event that is already queued.
			if (!events.contains(e)) {
				events.addLast(e);

				Log.d("SnapshotFIFO", "Add event, date="
				        + Ex_DayTime_t.getLocalFormatTime(e.utcTime));
			}
		}

		public void clear()
		{
			events.clear();
		}

		public EventInfo peek()
		{
			return isEmpty() ? null : events.getFirst();
		}

		synchronized boolean isEmpty()
		{
			return events.isEmpty();
		}

		synchronized void removeDownloaded(long downloadedEventUtcTime)
		{
			if (isEmpty()) {
				return;
			}

			// Both times go through the same local formatting, so the head and the reply match
			// when they format to the same string, not by exact millisecond equality.
			String headTime = Ex_DayTime_t.getLocalFormatTime(peek().utcTime);
			String recvTime = Ex_DayTime_t.getLocalFormatTime(downloadedEventUtcTime);

			if (headTime.equals(recvTime)) {
				events.removeFirst();
				Log.v("SnapshotFIFO", "Remove event "
				        + Ex_DayTime_t.getLocalFormatTime(downloadedEventUtcTime)
				        + " success, download next...");

				// Chains the next download; once the queue has emptied, peek returns null and
				// downloadSnapshot does nothing, which ends the chain.
				downloadSnapshot(peek());
			} else {
				// On a mismatch the head stays in place and no further download is requested.
				Log.v("SnapshotFIFO", "Remove, event, firse=" + headTime + " downloaded=" + recvTime
				        + " different");
			}
		}
	}

	/* chart data */
	private int dayCount = 7; // a week
	/**
	 * With dayCount 7, x positions run from -6 to 0, each a day offset from baseCalendar's day,
	 * and endOffset 1 is exclusive.
	 */
	private int startOffset = -dayCount + 1; // start date
	private int endOffset = startOffset + dayCount; // end date

	/**
	 * Total of all slots read unsigned, so a byte of 0xFF counts as 255; sent as arg1 with the
	 * forwarded timeline reply.
	 */
	private int sumBytes(byte[] byteList)
	{
		int sum = 0;
		for (byte b : byteList) {
			sum += b & 0xFF;
		}
		return sum;
	}

	/**
	 * Starts at midnight of baseCalendar's day with the given minute and second, then adds whole
	 * days and hours; negative hours roll back a day, e.g. buildCalendar(1, -2, 0, 0) gives
	 * 22:00:00 of baseCalendar's day.
	 */
	private Calendar buildCalendar(int dayOffset, int startHour, int minute, int second)
	{
		Calendar result = Ex_DayTime_t.getCalendar(false);
		result.setTime(baseCalendar.getTime());
		result.set(Calendar.HOUR_OF_DAY, 0);
		result.set(Calendar.MINUTE, minute);
		result.set(Calendar.SECOND, second);

		result.add(Calendar.DAY_OF_YEAR, dayOffset);
		result.add(Calendar.HOUR_OF_DAY, startHour);
		return result;
	}

	private void refreshChart()
	{
		final float groupSpace = 0.08f;
		// Widths make each day's group about one x unit wide: (0.2 + 0.03) * 4 + 0.08 = 1.0 and
		// (0.06666 + 0.01) * 12 + 0.08 ≈ 1.0, keeping groups aligned with integer day offsets.
		final float barSpace = zoomLevel == PERIOD_6HOUR ? 0.03f : 0.01f; // PERIOD_2HOUR
		// specify the width each bar should have
		final float barWidth = zoomLevel == PERIOD_6HOUR ? 0.2f : 0.06666f;

		// Clearing first makes updateChartData build new data sets, so their number and labels
		// follow the current zoom level instead of the previous one.
		chart.setData(null);
		updateChartData(zoomLevel);
		// Bar width must be set before getGroupWidth is called, because the group width depends on
		// it.
		chart.getBarData().setBarWidth(barWidth);

		// restrict the x-axis range
		chart.getXAxis().setAxisMinimum(startOffset);

		// barData.getGroupWith(...) is a helper that calculates the width each
		// group needs based on the provided parameters
		float groupWidth = chart.getBarData().getGroupWidth(groupSpace, barSpace);

		// With a group width near 1 this is about -6 + 7 = 1, the end of the last day.
		chart.getXAxis().setAxisMaximum(startOffset + groupWidth * dayCount);

		// group the bars of each day, starting at the first day
		chart.groupBars(startOffset, groupSpace, barSpace);

		chart.invalidate();
	}

	/**
	 * Sums endIndex consecutive slots beginning at startIndex, so the third argument is a count;
	 * out-of-range indices add nothing and a null array yields 0. Example: sumRange(a, 36, 36)
	 * adds a[36] through a[71].
	 */
	private int sumRange(byte[] objArray, int startIndex, int endIndex)
	{
		int sum = 0;
		if (objArray == null) {
			return sum;
		}
		for (int i = 0; i < endIndex; i++) {
			if (startIndex >= 0 && startIndex < objArray.length) {
				sum += objArray[startIndex] & 0xFF;
			}
			startIndex++;
		}
		return sum;
	}

	/**
	 * index is a data set index, 0-3 at the 6-hour level and 0-11 at the 2-hour level; other
	 * levels get white and, in getBarLabel, a null label.
	 */
	private int getBarColor(int index)
	{
		if (zoomLevel == PERIOD_6HOUR) {
			return R_PERIOD_COLOR_6HOUR[index];
		} else if (zoomLevel == PERIOD_2HOUR) {
			return R_PERIOD_COLOR_2HOUR[index];
		} else {
			return Color.rgb(0xFF, 0xFF, 0xFF); // other color is white
		}
	}

	private String getBarLabel(int index)
	{
		if (zoomLevel == PERIOD_6HOUR) {
			return R_PERIOD_LABEL_6HOUR[index];
		} else if (zoomLevel == PERIOD_2HOUR) {
			return R_PERIOD_LABEL_2HOUR[index];
		} else {
			return null;
		}

	}

	/**
	 * One empty entry list per bar of a day; createDataSets turns each list into one data set.
	 */
	private List<ArrayList<BarEntry>> createEmptyGroups(int amount)
	{
		List<ArrayList<BarEntry>> result = new ArrayList<ArrayList<BarEntry>>();

		for (int i = 0; i < amount; i++) {
			result.add(new ArrayList<BarEntry>());
		}

		return result;
	}

	private List<IBarDataSet> createDataSets(List<ArrayList<BarEntry>> listlistList)
	{
		List<IBarDataSet> result = new ArrayList<IBarDataSet>();

		for (int i = 0; i < listlistList.size(); i++) {
			BarDataSet ds = new BarDataSet((List<BarEntry>) listlistList.get(i), getBarLabel(i));
			ds.setColor(getBarColor(i));
			result.add(ds);
		}

		return result;
	}

	/**
	 * Dispatches device replies by IOCtrl type and returns early once the weak reference has been
	 * cleared.
	 */
	@SuppressLint("HandlerLeak")
	private class WeakEventHandler extends Handler
	{
		private WeakReference<HelperEventList> mRef;

		WeakEventHandler(HelperEventList view)
		{
			mRef = new WeakReference<HelperEventList>(view);
		}

		@Override
		public void handleMessage(Message msg)
		{
			if (mRef.get() == null) {
				return;
			}

			int nIOCtrlType = msg.what;
			byte[] data = msg.getData() == null ? null : msg.getData().getByteArray("data");

			switch (nIOCtrlType) {

				// Missing timeline data becomes an empty array, so every bar shows 0; arg1 of the
				// forwarded message carries the total event count.
				case 529: {
					// event time line received
					hourCounts = data != null ? data : new byte[0];
					refreshChart();
					int length = sumBytes(hourCounts);
					postMessage(msg.what, length, null, data);
					break;
				}

				// Forwarded with obj and data unchanged and arg1 set to 0.
				case 8:
				case 11:
				case 107:
				case 109:
				case 5002:
				case 5003:
				case 5004:
				case 5005:
				case 5006: {
					postMessage(msg.what, 0, msg.obj, data);
					break;
				}

				case 535: {
					// save snapshot to file
					boolean ret = saveEventSnapshot(data);

					if (ret) {
						// The UI is told only when the file was written, and without the data.
						sendWhat(msg.what);
					}
					break;
				}

				default:
					break;
			}
		}
	}

	/**
	 * Save the received snapshot into the event snapshot folder
	 * 
	 * @param data
	 *        received event info
	 * @return true if the snapshot was saved
	 */
	private boolean saveEventSnapshot(byte[] data)
	{
		// File name and event time both come from the reply bytes; a successful write advances the
		// snapshot queue, which requests the next snapshot.
		String fileName = Ex_DayTime_t.getSnapshotFileName(data);

		String fullPath = device.getEventSnapshotFolderPath() + File.separator + fileName;

		boolean writeSnapshotSuccess = Ex_DayTime_t.saveSnapshot(data, fullPath);

		if (writeSnapshotSuccess == true) {
			snapshotQueue.removeDownloaded(Ex_DayTime_t.getEventTimeInMillis(data));
		}

		return writeSnapshotSuccess;
	}

	private void sendWhat(int what)
	{
		postMessage(what, 0, null, null);
	}

	/**
	 * Puts data under the key "data", the same key handleMessage reads.
	 */
	private void postMessage(int what, int arg1, Object obj, byte[] data)
	{
		if (uiHandler == null) {
			return;
		}

		Message msg = uiHandler.obtainMessage();
		msg.what = what;
		msg.arg1 = arg1;
		msg.obj = obj;
		if (data != null) {
			Bundle bundle = new Bundle();
			bundle.putByteArray("data", data);
			msg.setData(bundle);
		}
		uiHandler.sendMessage(msg);
	}

	/**
	 * Registers for IOCtrl replies and AV info, then sets a default search range of the last hour.
	 */
	public HelperEventList(P2PDev device, Handler uiHandler)
	{
		this.uiHandler = uiHandler;
		this.device = device;

		device.regRecvIOCtrlListener(this);

		eventHandler = new WeakEventHandler(this);

		device.regAVListener(this);
		initTimeFilter();
	}

	/**
	 * Request the events between the start and stop time
	 * 
	 * @param avChannel
	 * @return
	 */
	public int reqEventList(int avChannel)
	{
		// report connection info codes 5001..5098 to the UI handler
		if ((device.m_nConnInfo >= 5001) &&
		        (device.m_nConnInfo < 5099)) {
			Message msg = uiHandler.obtainMessage();
			msg.what = 5005;
			msg.obj = device;
			uiHandler.sendMessage(msg);
		}

		// Returns the device's send result; the event list itself comes back later as a device
		// reply.
		return device.sendIOCtrl_fetchEvents(
		        avChannel, // channel avChannel
		        Ex_DayTime_t.getGmtTimeInTimeInMillis(startCalendar),
		        Ex_DayTime_t.getGmtTimeInTimeInMillis(stopCalendar));
	}

	public int removeAllEvent(int avChannel)
	{
		// Removes events over the same start-stop range that reqEventList fetches.
		return device.sendIOCtrl_removeEventAt(
		        avChannel,
		        Ex_DayTime_t.getGmtTimeInTimeInMillis(startCalendar),
		        Ex_DayTime_t.getGmtTimeInTimeInMillis(stopCalendar));
	}

	public void getEventTimeLineList(int avChannel)
	{
		// The timeline ends at 23:59:59 today in local time; chart x offsets and selected times
		// are all measured from this day.
		baseCalendar = Ex_DayTime_t.getCalendar(false);
		baseCalendar.set(Calendar.HOUR_OF_DAY, 23);
		baseCalendar.set(Calendar.MINUTE, 59);
		baseCalendar.set(Calendar.SECOND, 59);

		Log.d(TAG, "getEventTimeLineList, end of "
		        + Ex_DayTime_t.getLocalFormatTime(baseCalendar.getTimeInMillis()));

		// Requests everything from time 0 up to that end; the type 529 reply fills hourCounts and
		// redraws the chart.
		device.sendIOCtrl_fetchEventTimeLine(
		        avChannel,
		        0L,
		        Ex_DayTime_t.getGmtTimeInTimeInMillis(baseCalendar));
	}

	public void getSnapShot(List<EventInfo> eventList)
	{
		// save events to queue
		snapshotQueue.clear();
		// Duplicates in the list are dropped by enqueue.
		for (EventInfo e : eventList) {
			snapshotQueue.enqueue(e);
		}

		// download the first snapshot
		EventInfo current = snapshotQueue.peek();
		// Only the head is requested here; the rest follow one by one as each saved snapshot
		// advances the queue.
		downloadSnapshot(current);
	}

	private void downloadSnapshot(EventInfo event)
	{
		if (event != null) {
			int ret = device.sendIOCtrl_fetchSnapshot(0, event.utcTime);
			Log.d(TAG, "startDownloadSnapshot, ret=" + ret
			        + " date=" + Ex_DayTime_t.getLocalFormatTime(event.utcTime)
			        + " utc time=" + event.utcTime);
		}
	}

	public void getSnapShot(EventInfo event)
	{
		// An empty queue means no download is running, so this event is fetched now; otherwise it
		// waits for the chain already in progress.
		if (snapshotQueue.isEmpty()) {
			snapshotQueue.enqueue(event);
			downloadSnapshot(snapshotQueue.peek());
		} else {
			snapshotQueue.enqueue(event);
		}

	}

	/**
	 * Requires setBarChat to have been called first.
	 */
	public void initChartView(OnChartValueSelectedListener listener)
	{
		chart.setOnChartValueSelectedListener(listener);

		chart.getDescription().setEnabled(false);

		chart.setPinchZoom(false); // scaling can now only be done on x- and y-axis separately
		chart.setDrawBarShadow(false);
		chart.setDrawGridBackground(false);
		chart.setScaleYEnabled(false);
		chart.setDoubleTapToZoomEnabled(false);
		chart.getViewPortHandler().setMaximumScaleX(5f);

		AxisBase xAxis = chart.getXAxis();
		xAxis.setGranularity(1f);
		xAxis.setCenterAxisLabels(true);
		xAxis.setValueFormatter(new ValueFormatter() {

			@Override
			public String getFormattedValue(float value)
			{
				// "value" represents the position of the label on the axis (x or y)
				Calendar c = Ex_DayTime_t.getCalendar(false);
				// Converts the x position, a day offset such as -6, into the date that many days
				// from baseCalendar, shown as MM/dd.
				c.setTime(baseCalendar.getTime());
				c.add(Calendar.DAY_OF_YEAR, (int) value);

				return Ex_DayTime_t.getLocalFormatTime(c.getTimeInMillis(), "MM/dd");
			}
		});

		chart.getAxisLeft().setEnabled(false);
		chart.getAxisRight().setEnabled(false);
		chart.setOnChartGestureListener(new OnChartGestureListener() {

			@Override
			public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture)
			{
			}

			@Override
			public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture)
			{
			}

			@Override
			public void onChartLongPressed(MotionEvent me)
			{
			}

			@Override
			public void onChartDoubleTapped(MotionEvent me)
			{
			}

			@Override
			public void onChartSingleTapped(MotionEvent me)
			{
			}

			@Override
			public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX,
					float velocityY)
			{
			}

			@Override
			public void onChartScale(MotionEvent me, float scaleX, float scaleY)
			{
				// The gap between 2.0 and 0.7 keeps the level from flipping on small gestures;
				// each switch rebuilds the chart with 12 or 4 bars per day.
				if (scaleX > 2.0f && zoomLevel == PERIOD_6HOUR) {
					zoomLevel = PERIOD_2HOUR;
					refreshChart();
				} else if (scaleX < 0.7f && zoomLevel == PERIOD_2HOUR) {
					zoomLevel = PERIOD_6HOUR;
					refreshChart();
				}
			}

			@Override
			public void onChartTranslate(MotionEvent me, float dX, float dY)
			{
			}
		});
	}

	private void updateChartData(int length)
	{
		// length is the zoom level, i.e. bars per day: 144 / 4 = 36 slots (6 hours) or 144 / 12 =
		// 12 slots (2 hours) per bar.
		int slotsPerPeriod = 144 / length; // 144 ten-minute slots a day

		// length == length of a bar of a group
		List<ArrayList<BarEntry>> listList = createEmptyGroups(length);

		int slotIndex = 0;
		// slotIndex keeps counting across days, so day -6 reads slots 0-143 and day -5 reads
		// 144-287; the day offset is stored both as x and as entry data for onValueSelected.
		for (int i = startOffset; i < endOffset; i++) {
			for (int index = 0; index < listList.size(); index++) {
				// add one barValue to each bar
				// barValue, Integer data
				listList.get(index).add(
						new BarEntry(i, sumRange(hourCounts, slotIndex, slotsPerPeriod), i));
				slotIndex += slotsPerPeriod;
			}
		}

		// Existing data sets are reused only when data is present; refreshChart clears the data
		// first, so calls from there always build a new BarData.
		if (chart.getData() != null && ((BarData) chart.getData()).getDataSetCount() > 0) {

			for (int index = 0; index < listList.size(); index++) {
				((BarDataSet) ((BarData) chart.getData()).
						getDataSetByIndex(index)).setValues(listList.get(index));
			}
			
			((BarData) chart.getData()).notifyDataChanged();
			chart.notifyDataSetChanged();

		} else {
			BarData barData = new BarData(createDataSets(listList));
			barData.setValueFormatter(new LargeValueFormatter());
			chart.setData(barData);
		}
	}

	/**
	 * Fetch the events of the latest hour that has events, returns 0 if no events are found
	 */
	public int fetchLastOneHourEvents(int avChnnel)
	{
		// Six ten-minute slots make one hour.
		final int oneHourEvents = 6;

		// Scans backwards for the latest slot with events; hourCounts must already hold a timeline
		// reply.
		for (int i = hourCounts.length - 1; i >= 0; i--) {
			if (hourCounts[i] != 0) {
				int firstHourHasEvents = i / oneHourEvents;
				// Converts to an hour relative to the end of baseCalendar's day: with 1008 slots
				// and i = 1000, hour 166 minus 168 gives -2, so buildCalendar(1, -2, ...) yields
				// 22:00:00 to 22:59:59 of that day.
				int fetchHour = firstHourHasEvents - hourCounts.length / oneHourEvents;

				startCalendar = buildCalendar(1, fetchHour, 0, 0);
				stopCalendar = buildCalendar(1, fetchHour, 59, 59);

				Log.d(TAG, "fetchLastOneHourEvents, " + getSearchRange()
				        + "chart list length=" + hourCounts.length
				        + " hourOffset= " + fetchHour);

				return reqEventList(avChnnel);
			}
		}

		return 0;
	}

	/**
	 * Forward AV streaming info to the UI handler
	 */
	@Override
	public void updateAVInfo(int what, Object obj, int arg1, int arg2)
	{
		Message msg = uiHandler.obtainMessage();
		msg.what = what;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		msg.obj = obj;
		uiHandler.sendMessage(msg);
	}

	@Override
	public void updateAVInfo2(int what, Object obj, int arg1, int arg2)
	{
	}

	@Override
	public void updateVFrame(Bitmap bmp, Object user)
	{
	}

	@Override
	public void onRecvIOCtrlData(int type, Object obj, byte[] data)
	{
		// Only re-posts the reply, so all processing runs on the thread of eventHandler's looper,
		// not on the calling thread.
		Message msg = eventHandler.obtainMessage();
		msg.what = type;
		msg.obj = obj;
		if (data != null) {
			Bundle bundle = new Bundle();
			bundle.putByteArray("data", data);
			msg.setData(bundle);
		}
		eventHandler.sendMessage(msg);
	}

	public void release()
	{
		device.unregRecvIOCtrlListener(this);
		device.unregAVListener(this);
	}

	/**
	 * call on value selected
	 * 
	 * @param avChannel
	 * @param e
	 * @param h
	 */
	public int onValueSelected(int avChannel, Entry e, Highlight h)
	{
		// must use the high light value (original chart value), not the bar entry value which
		// represent the time of X axis
		int value = (int) h.getY();
		// Entry data holds the day offset stored by updateChartData, and the data set index is the
		// bar within the day. At the 2-hour level, data set 3 on day -1 gives hours 6 to 7, i.e.
		// 06:00:00 to 07:59:59 of the previous day.
		int weekIndex = (int) e.getData();
		int dataIndex = h.getDataSetIndex();
		int hoursPerPeriod = 24 / zoomLevel;
		int startHour = hoursPerPeriod * dataIndex;
		int endHour = startHour + hoursPerPeriod - 1;

		Log.i(TAG, "Value=" + value
		        + " Week index=" + weekIndex
		        + " data set index=" + dataIndex
		        + " last Calendar=" + Ex_DayTime_t.getLocalFormatTime(baseCalendar.getTimeInMillis())
		        + " select day offset=" + weekIndex
		        + " start hour=" + startHour
		        + " end hour=" + endHour
		);

		// Empty bars send no request, and 0 is returned.
		if (value > 0) {

			startCalendar = buildCalendar(weekIndex, startHour, 0, 0);
			stopCalendar = buildCalendar(weekIndex, endHour, 59, 59);

			// update the list of events
			return reqEventList(avChannel);
		}

		return value;
	}

	void initTimeFilter()
	{
		// The default range is the hour ending now.
		startCalendar = Ex_DayTime_t.getCalendar(false);
		stopCalendar = Ex_DayTime_t.getCalendar(false);
		startCalendar.add(Calendar.HOUR, -1);

		Log.d(TAG, "initEventTimeFilter, " + getSearchRange());
	}

	/**
	 * Only the stop time changes; the start keeps its value.
	 */
	public void setStopDateTime(long timeInMillis)
	{
		this.stopCalendar.setTimeInMillis(timeInMillis);
	}

	/**
	 * Returns the live Calendar, so a caller's changes alter the search range.
	 */
	public Calendar getStartCalendar()
	{
		return startCalendar;
	}

	public String getStartTime()
	{
		return Ex_DayTime_t.getLocalFormatTime(startCalendar.getTimeInMillis(), "HH:mm");
	}

	public String getStartDate()
	{
		return Ex_DayTime_t.getLocalFormatTime(startCalendar.getTimeInMillis(), "yyyy-MM-dd");
	}

	public String getStartDateTime()
	{
		return Ex_DayTime_t.getLocalFormatTime(startCalendar.getTimeInMillis(),
				Ex_DayTime_t.EXPIRY_DATE_FORMAT);
	}

	public Calendar getStopCalendar()
	{
		return stopCalendar;
	}

	public String getStopDateTime()
	{
		return Ex_DayTime_t.getLocalFormatTime(stopCalendar.getTimeInMillis(),
				Ex_DayTime_t.EXPIRY_DATE_FORMAT);
	}

	public String getStopTime()
	{
		return Ex_DayTime_t.getLocalFormatTime(stopCalendar.getTimeInMillis(), "HH:mm");
	}

	public String getStopDate()
	{
		return Ex_DayTime_t.getLocalFormatTime(stopCalendar.getTimeInMillis(), "yyyy-MM-dd");
	}

	/**
	 * Start and stop in EXPIRY_DATE_FORMAT joined by "~", used in log lines.
	 */
	public String getSearchRange()
	{
		return getStartDateTime() + "~" + getStopDateTime();
	}

	/**
	 * Must be called before initChartView and before a timeline reply arrives, since both use
	 * chart.
	 */
	public void setBarChat(BarChart chart)
	{
		this.chart = chart;
	}

	@Override
	public void onTimerUpdate()
	{
	}
}
