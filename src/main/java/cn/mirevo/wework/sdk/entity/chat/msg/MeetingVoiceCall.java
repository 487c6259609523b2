/*
 * Holds a meeting voice call's end time and SDK file id, with nested lists of demo file and screen
 * share records.
 */
package cn.mirevo.wework.sdk.entity.chat.msg;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MeetingVoiceCall implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonAlias("endtime")
	private Long endTime;

	private String sdkfileid;

	/**
	 * Each element of the JSON array becomes one DemoFileData.
	 */
	@JsonAlias("demofiledata")
	private List<DemoFileData> demoFileData;
	
	@JsonAlias("sharescreendata")
	private List<ShareScreenData> shareScreenData;
}
