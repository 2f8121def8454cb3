/*
 * Tests the result grid, the knowledge page, the reading chooser and both readings by building
 * each screen after setting the Utils fields it reads, then following clicks and back keys to the
 * screen started next. The stroke table is checked on its own.
 */
package com.quatetra.fenxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatetra.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The result screen, the knowledge page, the choice of a reading and the reading. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Waits up to 100 ms for the next started screen and returns its class name.
	 */
	private static String started(Activity activity) throws InterruptedException {
		return TestScreens.awaitStarted(activity, 100).getComponent().getClassName();
	}

	/**
	 * Sends the back key straight to onKeyDown, the path these screens override.
	 */
	private static void back(Activity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void resultShowsBandRowAndScoresAndOpensItsScreens() throws Exception {
		Utils.path = "/nowhere/";
		// Band 8 with no row drawn yet: the screen must draw a row from 49 to 56.
		Utils.pfbz = 8;
		Utils.cx = 0;
		Utils.yanbz = 0.1234;
		Utils.zuibz = 0.5;
		Utils.bizibz = 0.75;
		Utils.wuguanbz = 1;
		// setup runs create, start and resume, so the screen has read Utils when it returns.
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
		assertTrue(String.valueOf(Utils.cx), Utils.cx >= 49 && Utils.cx <= 56);
		assertTrue(text(result, R.id.result_tv).matches("吉|凶|半吉"));
		GridView grid = result.findViewById(R.id.gridview_result);
		// Each ratio in Utils is shown times 100 with two decimals: 0.1234 gives 12.34% and 1
		// gives 100.00%.
		String[] expected = { "智慧", "12.34%", "财富", "50.00%", "健康", "75.00%", "运气", "100.00%" };
		for (int i = 0; i < 4; i++) {
			// Cells are built from the adapter directly rather than read from the grid's children.
			android.view.View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(expected[2 * i], ((TextView) cell.findViewById(R.id.ItemTitle)).getText());
			assertEquals(expected[2 * i + 1], ((TextView) cell.findViewById(R.id.ItemDetail)).getText());
			if (i == 3) {
				ImageView image = cell.findViewById(R.id.ItemImage);
				// The fourth cell uses a drawable id, the Integer branch of MyListAdapter.
				assertEquals(R.drawable.wuguan, shadowOf(image.getDrawable()).getCreatedFromResId());
			}
		}
		result.findViewById(R.id.zhishi_result).performClick();
		assertEquals(ZhishiActivity.class.getName(), started(result));

		// With row 27 preset, the screen shows that row's verdict and text.
		Utils.cx = 27;
		result = Robolectric.buildActivity(ResultActivity.class).setup().get();
		assertEquals("半吉", text(result, R.id.result_tv));
		assertEquals("得失相随，宜多积累", text(result, R.id.jixiong_result));
		result.findViewById(R.id.fenxi_result).performClick();
		assertEquals(FenxiActivity.class.getName(), started(result));
		// Opening the chooser also finishes the result screen.
		assertTrue(result.isFinishing());
	}

	@Test
	public void knowledgeShowsTextsAndBackOpensResult() throws Exception {
		ZhishiActivity zhishi = Robolectric.buildActivity(ZhishiActivity.class).setup().get();
		// Only fragments are checked, so the texts can be reworded around them.
		assertTrue(text(zhishi, R.id.santingtv_zhishi).contains("三停"));
		assertTrue(text(zhishi, R.id.gongtv_zhishi).contains("命宫"));
		back(zhishi);
		assertEquals(ResultActivity.class.getName(), started(zhishi));
	}

	@Test
	public void birthdayAndNameDialogsOpenTheirReadings() throws Exception {
		FenxiActivity fenxi = Robolectric.buildActivity(FenxiActivity.class).setup().get();
		fenxi.findViewById(R.id.pt_xzfenxi).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) dialog.findViewById(R.id.ptbirthday_dialog)).updateDate(1990, 0, 17);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The picker's months count from 0; only the day, 17, reaches Utils.day.
		assertEquals(17, Utils.day);
		Intent putong = TestScreens.awaitStarted(fenxi, 100);
		assertEquals(ExplainActivity.class.getName(), putong.getComponent().getClassName());
		assertEquals("putong", putong.getStringExtra("explain"));

		fenxi = Robolectric.buildActivity(FenxiActivity.class).setup().get();
		fenxi.findViewById(R.id.ds_xzfenxi).performClick();
		// Confirming an empty name shows a toast and starts nothing.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(fenxi).getNextStartedActivity());

		// The dialog closed, so it is opened again before a name is typed.
		fenxi.findViewById(R.id.ds_xzfenxi).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.dsname_dialog)).setText("王小明");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("王小明", Utils.name);
		assertEquals("dashi", TestScreens.awaitStarted(fenxi, 100).getStringExtra("explain"));

		fenxi = Robolectric.buildActivity(FenxiActivity.class).setup().get();
		// A fresh chooser, since the earlier ones finished when they started a reading.
		back(fenxi);
		assertEquals(ResultActivity.class.getName(), started(fenxi));
	}

	@Test
	public void dashiReadsTheNameStrokesRow() throws Exception {
		// 王 4 + 小 3 + 明 8 strokes: row 15; the Latin letter counts nothing.
		Utils.name = "王小明A";
		ExplainActivity explain = Robolectric
				.buildActivity(ExplainActivity.class, new Intent().putExtra("explain", "dashi")).setup().get();
		assertTrue(text(explain, R.id.content_fenxi).startsWith("15画："));
		assertEquals("解：名数吉祥，贵人运强，宜积极进取。", text(explain, R.id.jixiong_fenxi));
		// A name without hanzi has no row: the reading stays empty.
		Utils.name = "Tom";
		assertEquals("", text(Robolectric.buildActivity(ExplainActivity.class,
				new Intent().putExtra("explain", "dashi")).setup().get(), R.id.content_fenxi));
		// Back goes to the first reading screen, which must start the chooser.
		back(explain);
		assertEquals(FenxiActivity.class.getName(), started(explain));
	}

	@Test
	public void putongMapsTheDayToOneToNine() {
		// Days 9, 16 and 17 must give 九, 五 and 一, each with its own element.
		int[] days = { 9, 16, 17 };
		String[] elements = { "金", "土", "水" };
		String[] openings = { "生日数九", "生日数五", "生日数一" };
		for (int i = 0; i < days.length; i++) {
			Utils.day = days[i];
			ExplainActivity explain = Robolectric
					.buildActivity(ExplainActivity.class, new Intent().putExtra("explain", "putong")).setup().get();
			assertEquals(elements[i], text(explain, R.id.wuxing_fenxi));
			assertTrue(text(explain, R.id.ct_fenxi).startsWith(openings[i]));
		}
	}

	@Test
	public void strokeCountsComeFromTheTable() throws Exception {
		// 王 counts 4 here, the same count the dashi test adds up.
		assertEquals(1, CnToStrokeCount.getStrokeCount('一'));
		assertEquals(4, CnToStrokeCount.getStrokeCount('王'));
		assertEquals(11, CnToStrokeCount.getStrokeCount('康'));
		// Outside the GB2312 hanzi: a Latin letter, a GB2312 symbol, a hanzi GB2312 lacks.
		assertEquals(0, CnToStrokeCount.getStrokeCount('A'));
		assertEquals(0, CnToStrokeCount.getStrokeCount('，'));
		assertEquals(0, CnToStrokeCount.getStrokeCount('龘'));
	}
}
