/*
 * Builds a face reading on whatever thread runs it. run turns kj into a width index and ctoc into
 * a jaw index, looks both up in the three tables, stores the texts in Utils.xiangmao and
 * Utils.zongjie, and only then passes them, joined by a newline, to the callback's getyc.
 */
package com.quatetra.utils;

/**
 * Works out the face reading from the face's proportions: kj says whether the face is long (j) or
 * wide (k), ctoc how much the jaw narrows from the cheeks to the chin (about 1 minus the ratio of
 * the lowest contour width to the cheek width). The texts are worded for sex, m or f.
 */
public class get_yccc_new extends Thread {
	/** Narrowing from which the chin counts as pointed. */
	static final float POINTED = 0.6f;
	/** Narrowing under which the jaw counts as square. */
	static final float SQUARE = 0.4f;
	/** Face shapes: [long, wide] × [pointed, round, square]. */
	static final String[][] SHAPES = { { "瓜子脸", "鹅蛋脸", "长方脸" }, { "心形脸", "圆脸", "方脸" } };
	static final String[][] LOOKS = {
			{ "额宽颏尖，轮廓清秀，五官舒展", "上下匀称，线条柔和，气色温润", "额颏等宽，棱角分明，骨相端正" },
			{ "颧宽颏窄，神采外露，眉目灵动", "面颊丰满，轮廓圆润，笑容可亲", "面宽颌方，骨架坚实，神态沉稳" } };
	static final String[][] SUMMARIES = {
			{ "心思细腻，才思敏捷，宜以学识立身", "性情平和，处事周全，中年后运势渐稳", "意志坚定，重信守诺，事业多得长辈提携" },
			{ "聪慧果断，善于交际，早年即有机遇", "待人宽厚，人缘极好，财运细水长流", "做事踏实，执行力强，晚景安稳富足" } };

	private final CallBack callback;
	private final String ctoc, sex, kj;

	public get_yccc_new(CallBack callback, String ctoc, String sex, String kj) {
		this.callback = callback;
		this.ctoc = ctoc;
		this.sex = sex;
		this.kj = kj;
	}

	@Override
	public void run() {
		int width = "k".equals(kj) ? 1 : 0;
		// Float.parseFloat accepts only a '.' decimal point, whatever the locale, and throws on
		// text it cannot read.
		float narrowing = Float.parseFloat(ctoc);
		// 0.65 gives 0 (pointed), 0.5 gives 1 (round), 0.3 gives 2 (square); exactly 0.6 counts as
		// pointed and exactly 0.4 as round.
		int jaw = narrowing >= POINTED ? 0 : narrowing >= SQUARE ? 1 : 2;
		String who = "m".equals(sex) ? "男士" : "女士";
		String advice = "m".equals(sex) ? "，宜放手开创一番事业。" : "，宜守家兴业、福泽绵长。";
		Utils.xiangmao = "相貌：" + who + SHAPES[width][jaw] + "，" + LOOKS[width][jaw] + "。";
		Utils.zongjie = "总结：" + SUMMARIES[width][jaw] + advice;
		callback.getyc(Utils.xiangmao + "\n" + Utils.zongjie);
	}
}
