/*
 * Holds one demo file record: the file name, the operator, and the start and end times.
 */
package cn.mirevo.wework.sdk.entity.chat.msg;

import com.fasterxml.jackson.annotation.JsonAlias;

import java.io.Serializable;

import lombok.Data;

@Data
public class DemoFileData implements Serializable{

	private static final long serialVersionUID = 1L;

	private String filename;
	
	@JsonAlias("demooperator")
	private String demoOperator;
	
	/**
	 * Aliases apply only when reading, so output uses the field names.
	 */
	@JsonAlias("starttime")
	private Long startTime;
	
	@JsonAlias("endtime")
	private Long endtime;
}
