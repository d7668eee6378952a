/*
 * Holds review statistics from a JSON response as two lists: labels, each with how many times it
 * was given, and levels, each with a count and a percentage string. Both nested classes are
 * static, so Jackson can create them without an instance of the outer class.
 */
package com.jallevio.client.storage.entities;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RemarkEvaluateScoreBeen {
	/**
	 * Each list stays null when its key is missing from the response, so check it before
	 * iterating.
	 */
	private List<RemarkLabel> remarkLabelList;
	private List<RemarkLevel> remarkLevelList;
	
	public List<RemarkLabel> getRemarkLabelList() {
		return remarkLabelList;
	}

	public List<RemarkLevel> getRemarkLevelList() {
		return remarkLevelList;
	}

	public void setRemarkLabelList(List<RemarkLabel> remarkLabelList) {
		this.remarkLabelList = remarkLabelList;
	}

	public void setRemarkLevelList(List<RemarkLevel> remarkLevelList) {
		this.remarkLevelList = remarkLevelList;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class RemarkLabel{
		private String labelName;
		private int times;
		
		public String getLabelName() {
			return labelName;
		}
		public int getTimes() {
			return times;
		}
		public void setLabelName(String labelName) {
			this.labelName = labelName;
		}
		public void setTimes(int times) {
			this.times = times;
		}
		
	}
	
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class RemarkLevel{
		private int times;
		/**
		 * percent is kept as the string received, so any sign or decimals in it are not parsed
		 * here.
		 */
		private String percent;
		
		public String getPercent() {
			return percent;
		}
		public int getTimes() {
			return times;
		}
		public void setPercent(String percent) {
			this.percent = percent;
		}
		public void setTimes(int times) {
			this.times = times;
		}
		
	}
}
