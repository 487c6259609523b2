package cn.mirevo.scrm.weixin.sdk.enums.template;

/**
 * 微信消息模版之行业代码枚举
 */
public enum WxIndustryCode {
	
	/**
	 * <br>第一行行业：IT科技
	 * <br>第二行子类目：互联网/电子商务
	 * <br>代码编号：1
	 */
	IT_WEB("IT科技", "互联网/电子商务", "1"),
	/**
	 * <br>第一行行业：IT科技
	 * <br>第二行子类目：IT软件与服务
	 * <br>代码编号：2
	 */
	IT_SOFTWARE_AND_SERVICE("IT科技", "IT软件与服务", "2"),
	/**
	 * <br>第一行行业：IT科技
	 * <br>第二行子类目：IT硬件与设备
	 * <br>代码编号：3
	 */
	IT_HARDWARE_AND_DEVICE("IT科技", "IT硬件与设备", "3"),
	/**
	 * <br>第一行行业：IT科技
	 * <br>第二行子类目：电子技术
	 * <br>代码编号：4
	 */
	IT_ELECTRONIC_TECHNOLOGY("IT科技", "电子技术", "4"),
	/**
	 * <br>第一行行业：IT科技
	 * <br>第二行子类目：通信与运营商
	 * <br>代码编号：5
	 */
	IT_COMMUNICATION("IT科技", "通信与运营商", "5"),
	/**
	 * <br>第一行行业：IT科技
	 * <br>第二行子类目：网络游戏
	 * <br>代码编号：6
	 */
	IT_GAME("IT科技", "网络游戏", "6"),
	/**
	 * <br>第一行行业：金融业
	 * <br>第二行子类目：银行
	 * <br>代码编号：7
	 */
	FINANCIAL_BANK("金融业", "银行", "7"),
	/**
	 * <br>第一行行业：金融业
	 * <br>第二行子类目：基金理财信托
	 * <br>代码编号：8
	 */
	FINANCIAL_FUND("金融业", "基金理财信托", "8"),
	/**
	 * <br>第一行行业：金融业
	 * <br>第二行子类目：保险
	 * <br>代码编号：9
	 */
	FINANCIAL_INSURANCE("金融业", "保险", "9"),
	/**
	 * <br>第一行行业：餐饮
	 * <br>第二行子类目：餐饮
	 * <br>代码编号：10
	 */
	FOOD("餐饮", "餐饮", "10"),
	/**
	 * <br>第一行行业：酒店旅游
	 * <br>第二行子类目：酒店
	 * <br>代码编号：11
	 */
	HOTEL("酒店旅游", "酒店", "11"),
	/**
	 * <br>第一行行业：酒店旅游
	 * <br>第二行子类目：旅游
	 * <br>代码编号：12
	 */
	TOURISM("酒店旅游", "旅游", "12"),
	/**
	 * <br>第一行行业：运输与仓储
	 * <br>第二行子类目：快递
	 * <br>代码编号：13
	 */
	TRANSPORT_EXPRESS("运输与仓储", "快递", "13"),
	/**
	 * <br>第一行行业：运输与仓储
	 * <br>第二行子类目：物流
	 * <br>代码编号：14
	 */
	TRANSPORT_LOGISTICS("运输与仓储", "物流", "14"),
	/**
	 * <br>第一行行业：运输与仓储
	 * <br>第二行子类目：仓储
	 * <br>代码编号：15
	 */
	TRANSPORT_STORAGE("运输与仓储", "仓储", "15"),
	/**
	 * <br>第一行行业：教育
	 * <br>第二行子类目：培训
	 * <br>代码编号：16
	 */
	EDU_TRAINING("教育", "培训", "16"),
	/**
	 * <br>第一行行业：教育
	 * <br>第二行子类目：院校
	 * <br>代码编号：17
	 */
	EDU_COLLEGE("教育", "院校", "17"),
	/**
	 * <br>第一行行业：政府与公共事业
	 * <br>第二行子类目：学术科研
	 * <br>代码编号：18
	 */
	GOV_RESEARCH("政府与公共事业", "学术科研", "18"),
	/**
	 * <br>第一行行业：政府与公共事业
	 * <br>第二行子类目：交警
	 * <br>代码编号：19
	 */
	GOV_TRAFFIC_POLICE("政府与公共事业", "交警", "19"),
	/**
	 * <br>第一行行业：政府与公共事业
	 * <br>第二行子类目：博物馆
	 * <br>代码编号：20
	 */
	GOV_MUSEUM("政府与公共事业", "博物馆", "20"),
	/**
	 * <br>第一行行业：政府与公共事业
	 * <br>第二行子类目：公共事业非盈利机构
	 * <br>代码编号：21
	 */
	GOV_NPO("政府与公共事业", "公共事业非盈利机构", "21"),
	/**
	 * <br>第一行行业：医药护理
	 * <br>第二行子类目：医药医疗
	 * <br>代码编号：22
	 */
	MEDICINE("医药护理", "医药医疗", "22"),
	/**
	 * <br>第一行行业：医药护理
	 * <br>第二行子类目：护理美容
	 * <br>代码编号：23
	 */
	COSMETOLOGY("医药护理", "护理美容", "23"),
	/**
	 * <br>第一行行业：医药护理
	 * <br>第二行子类目：保健与卫生
	 * <br>代码编号：24
	 */
	HEALTHCARE("医药护理", "保健与卫生", "24"),
	/**
	 * <br>第一行行业：交通工具
	 * <br>第二行子类目：汽车相关
	 * <br>代码编号：25
	 */
	VEHICLE_CAR("交通工具", "汽车相关", "25"),
	/**
	 * <br>第一行行业：交通工具
	 * <br>第二行子类目：摩托车相关
	 * <br>代码编号：26
	 */
	VEHICLE_MOTOR("交通工具", "摩托车相关", "26"),
	/**
	 * <br>第一行行业：交通工具
	 * <br>第二行子类目：火车相关
	 * <br>代码编号：27
	 */
	VEHICLE_TRAIN("交通工具", "火车相关", "27"),
	/**
	 * <br>第一行行业：交通工具
	 * <br>第二行子类目：飞机相关
	 * <br>代码编号：28
	 */
	VEHICLE_AIRPLANE("交通工具", "飞机相关", "28"),
	/**
	 * <br>第一行行业：房地产
	 * <br>第二行子类目：建筑
	 * <br>代码编号：29
	 */
	REAL_ESTATE_CONSTRUCT("房地产", "建筑", "29"),
	/**
	 * <br>第一行行业：房地产
	 * <br>第二行子类目：物业
	 * <br>代码编号：30
	 */
	REAL_ESTATE_PROPERTY("房地产", "物业", "30"),
	/**
	 * <br>第一行行业：消费品
	 * <br>第二行子类目：消费品
	 * <br>代码编号：31
	 */
	GOODS("消费品", "消费品", "31"),
	/**
	 * <br>第一行行业：商业服务
	 * <br>第二行子类目：法律
	 * <br>代码编号：32
	 */
	COMMERCIAL_LAW("商业服务", "法律", "32"),
	/**
	 * <br>第一行行业：商业服务
	 * <br>第二行子类目：会展
	 * <br>代码编号：33
	 */
	COMMERCIAL_EXHIBITION("商业服务", "会展", "33"),
	/**
	 * <br>第一行行业：商业服务
	 * <br>第二行子类目：中介服务
	 * <br>代码编号：34
	 */
	COMMERCIAL_INTERMEDIARY("商业服务", "中介服务", "34"),
	/**
	 * <br>第一行行业：商业服务
	 * <br>第二行子类目：认证
	 * <br>代码编号：35
	 */
	COMMERCIAL_CERTIFICATION("商业服务", "认证", "35"),
	/**
	 * <br>第一行行业：商业服务
	 * <br>第二行子类目：审计
	 * <br>代码编号：36
	 */
	COMMERCIAL_AUDIT("商业服务", "审计", "36"),
	/**
	 * <br>第一行行业：文体娱乐
	 * <br>第二行子类目：传媒
	 * <br>代码编号：37
	 */
	ENTERTAINMENT_MEDIA("文体娱乐", "传媒", "37"),
	/**
	 * <br>第一行行业：文体娱乐
	 * <br>第二行子类目：体育
	 * <br>代码编号：38
	 */
	ENTERTAINMENT_SPORT("文体娱乐", "体育", "38"),
	/**
	 * <br>第一行行业：文体娱乐
	 * <br>第二行子类目：娱乐休闲
	 * <br>代码编号：39
	 */
	ENTERTAINMENT("文体娱乐", "娱乐休闲", "39"),
	/**
	 * <br>第一行行业：印刷
	 * <br>第二行子类目：印刷
	 * <br>代码编号：40
	 */
	PRINT("印刷", "印刷", "40"),
	/**
	 * <br>第一行行业：其它
	 * <br>第二行子类目：其它
	 * <br>代码编号：41
	 */
	OTHER("其它", "其它", "41"); 
	
	/**
	 * code is a decimal string from "1" to "41"; it is stored explicitly, so reordering constants
	 * leaves each code unchanged while ordinal() would shift. Compare codes as strings or parse
	 * them, since "10" sorts before "2".
	 */
	private String code;
	/**
	 * firstClass repeats across constants, as with six under "IT科技", so it names a group; only
	 * code is unique. For FOOD, GOODS, PRINT and OTHER both classes hold the same text.
	 */
	private String firstClass;
	private String secondClass;

	/**
	 * Arguments run (firstClass, secondClass, code), unlike the field order; all three are String,
	 * so a swapped order in a new constant still compiles.
	 */
	private WxIndustryCode(String firstClass, String secondClass, String code) {
		this.code = code;
		this.firstClass = firstClass;
		this.secondClass = secondClass;
	}

	/**
	 * Finding a constant by code means looping over values(); this enum keeps no lookup map.
	 */
	public String getCode() {
		return code;
	}

	public String getFirstClass() {
		return firstClass;
	}

	public String getSecondClass() {
		return secondClass;
	}

}
