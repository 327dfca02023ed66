/*
 * Holds one service report as a flat, mutable record. It gathers report ids and status codes, long
 * time stamps, foreman, proprietor, card and company details, pressure-test readings and
 * construction-standard details in one object. Every field is private and is reached only through
 * a matching getter and setter that read or write it directly, with no validation, conversion or
 * derived value, so callers must keep any rule about ranges or consistency between fields. Because
 * it implements Serializable and declares no transient field, Java serialization writes every
 * field of an instance.
 */
package com.brarania.app.model;

import java.io.Serializable;

/**
 * 工长服务报告
 */
public class ServiceReport implements Serializable {

	/**
	 * The id fields are primitive long, so an id that was never set reads as 0 rather than null,
	 * and code that looks for a missing id has to treat 0 as that case.
	 */
	private long id;// 服务报告Id
	private long cardId;// 绑卡记录id
	private String cardSerial;// 卡号
	/**
	 * dealType and status are plain int codes; their setters accept any int, and this class gives
	 * no meaning to particular values.
	 */
	private int dealType;// 过户类型
	private int status;// 状态
	private long agencyId;// 督导机构id
	private long supervisorId;// 监理ID
	private long pressureorId;// 打压工长id
	/**
	 * All time fields from here to verifytime are long values with no unit fixed by this class;
	 * one left unset stays 0, and nothing checks that gmtstart precedes gmtend or that dealstart
	 * precedes dealend.
	 */
	private long gmtcreate;// 报告创建时间
	private long gmtstart;// 施工开始时间
	private long gmtend;// 施工完成时间
	private long dealstart;// 出售开始时间
	private long dealend;// 出售结束时间
	private long verifytime;// 审核时间
	private long distributorId;// 分销商id
	private long foremanId;// 工长id
	private String foremanName;// 工长姓名
	private String foremanPhone;// 工长电话
	private String production;// 出品公司
	/**
	 * The existing comment lists 0 and 1, but setAbandoned stores any int unchanged, and a new
	 * instance starts at 0.
	 */
	private int abandoned;// 是否见证作废0-不作废1-1作废
	private String channel;// 渠道
	private long proprietorId;// 业主id
	private String proprietorName;// 业主名称
	private String proprietorPhone;// 业主电话
	private String proprietorProvince;// 省
	private String proprietorCity;// 市
	private String proprietorDistrict;// 地区
	private String community;// 小区名称
	private String proprietorDetailAddress;// 详细地址

	private String company;// 公司
	private String address;// 地址
	private String alias;// 卡别名
	private String phone;// 电话

	/**
	 * Like the other long times, these two default to 0 and are never compared with the report's
	 * own time fields.
	 */
	private long gmtCreateCard;// 卡创建时间
	private long gmtObtainCard;// 绑卡时间

	private long recordid;// 施工记录id
	/**
	 * The pressure readings are doubles written straight through their setters; no ordering among
	 * original, in-progress and final pressure is enforced, and pStatus is not computed from them
	 * but set on its own.
	 */
	private double pOriginal;// 原始压力
	private double pFinal;// 打压后压力-普通成果表
	private double pProgress;// 打压中压力-普通成果表
	private double pDuration;// 打压时长-普通成果表
	/**
	 * pStatus and pPresent start at 0, which is the first code in each existing comment, so a
	 * report whose setters were never called already reads as the code listed for 0.
	 */
	private int pStatus;// 打压状态0-压力正常1-压力小2-压力大
	private int pPresent;// 打压地面是否有水0-无水1-1有水
	/**
	 * Unlike the numeric pressure fields beside it, pStandard is a String and starts as null.
	 */
	private String pStandard; // 打压标准-普通成果表

	// 施工标准
	private String decorationCompany;// 装修公司
	private String pmName;// 项目经理姓名
	private String pmPhone;// 项目经理电话
	private String houseType;// 户型
	private String houseSize;// 面积
	private String buildingType;// 楼房类型
	private String mountingType;// 地平挂墙挂
	/**
	 * productionLogo is a String even though its comment gives 0 and 1 codes, so those codes
	 * arrive as text and must be compared as strings, for example "0".equals(value), not with ==
	 * or as numbers.
	 */
	private String productionLogo;// 是否出品公司标准工艺0-是1-否
	private String systemStatus;// 系统连接状况
	/**
	 * gmttime is a String while gmtstart, whose comment names the same start time, is a long; the
	 * class keeps the two apart and never converts or syncs one from the other.
	 */
	private String gmttime;// 施工开始时间
	private String location;// 保险状态
	/**
	 * isFull is an int written through setIsFull without any check against the codes in its
	 * comment; a new instance holds 0.
	 */
	private int isFull;// 上水方式2-满上1-否2-1是
	private String systemType;// 系统类型
	private String serviceType;// 维修方案
	/**
	 * The count fields down to bathroomNum are ints with no lower bound, so a negative count is
	 * stored as given.
	 */
	private int waterNum;// 水槽数量
	private int manifoldNum;// 分集水器数量
	private int valveNum;// 锁闭阀数量
	private String valveBrand;// 锁闭阀品牌
	private int pipeLength;// 家用管道数量
	private String connectionCheck;// 螺丝连接检测
	private String qualityNotes;// 检测项和备注
	private int kitchenNum;// 厨房数量
	private int bathroomNum;// 卫生间数量

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getCardId() {
		return cardId;
	}

	public void setCardId(long cardId) {
		this.cardId = cardId;
	}

	public String getCardSerial() {
		return cardSerial;
	}

	/**
	 * Stores the given reference, null included; since String is immutable, nothing a caller does
	 * afterwards can change the stored serial.
	 */
	public void setCardSerial(String cardSerial) {
		this.cardSerial = cardSerial;
	}

	public int getDealType() {
		return dealType;
	}

	public void setDealType(int dealType) {
		this.dealType = dealType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(long agencyId) {
		this.agencyId = agencyId;
	}

	public long getSupervisorId() {
		return supervisorId;
	}

	public void setSupervisorId(long supervisorId) {
		this.supervisorId = supervisorId;
	}

	public long getPressureorId() {
		return pressureorId;
	}

	public void setPressureorId(long pressureorId) {
		this.pressureorId = pressureorId;
	}

	public long getGmtcreate() {
		return gmtcreate;
	}

	public void setGmtcreate(long gmtcreate) {
		this.gmtcreate = gmtcreate;
	}

	public long getGmtstart() {
		return gmtstart;
	}

	public void setGmtstart(long gmtstart) {
		this.gmtstart = gmtstart;
	}

	public long getGmtend() {
		return gmtend;
	}

	public void setGmtend(long gmtend) {
		this.gmtend = gmtend;
	}

	public long getDealstart() {
		return dealstart;
	}

	public void setDealstart(long dealstart) {
		this.dealstart = dealstart;
	}

	public long getDealend() {
		return dealend;
	}

	public void setDealend(long dealend) {
		this.dealend = dealend;
	}

	public long getVerifytime() {
		return verifytime;
	}

	public void setVerifytime(long verifytime) {
		this.verifytime = verifytime;
	}

	public long getDistributorId() {
		return distributorId;
	}

	public void setDistributorId(long distributorId) {
		this.distributorId = distributorId;
	}

	public long getForemanId() {
		return foremanId;
	}

	public void setForemanId(long foremanId) {
		this.foremanId = foremanId;
	}

	public String getForemanName() {
		return foremanName;
	}

	public void setForemanName(String foremanName) {
		this.foremanName = foremanName;
	}

	public String getForemanPhone() {
		return foremanPhone;
	}

	public void setForemanPhone(String foremanPhone) {
		this.foremanPhone = foremanPhone;
	}

	public String getProduction() {
		return production;
	}

	public void setProduction(String production) {
		this.production = production;
	}

	public int getAbandoned() {
		return abandoned;
	}

	public void setAbandoned(int abandoned) {
		this.abandoned = abandoned;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public long getProprietorId() {
		return proprietorId;
	}

	public void setProprietorId(long proprietorId) {
		this.proprietorId = proprietorId;
	}

	public String getProprietorName() {
		return proprietorName;
	}

	public void setProprietorName(String proprietorName) {
		this.proprietorName = proprietorName;
	}

	public String getProprietorPhone() {
		return proprietorPhone;
	}

	public void setProprietorPhone(String proprietorPhone) {
		this.proprietorPhone = proprietorPhone;
	}

	public String getProprietorProvince() {
		return proprietorProvince;
	}

	public void setProprietorProvince(String proprietorProvince) {
		this.proprietorProvince = proprietorProvince;
	}

	public String getProprietorCity() {
		return proprietorCity;
	}

	public void setProprietorCity(String proprietorCity) {
		this.proprietorCity = proprietorCity;
	}

	public String getProprietorDistrict() {
		return proprietorDistrict;
	}

	public void setProprietorDistrict(String proprietorDistrict) {
		this.proprietorDistrict = proprietorDistrict;
	}

	public String getCommunity() {
		return community;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public String getProprietorDetailAddress() {
		return proprietorDetailAddress;
	}

	public void setProprietorDetailAddress(String proprietorDetailAddress) {
		this.proprietorDetailAddress = proprietorDetailAddress;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public long getGmtCreateCard() {
		return gmtCreateCard;
	}

	public void setGmtCreateCard(long gmtCreateCard) {
		this.gmtCreateCard = gmtCreateCard;
	}

	public long getGmtObtainCard() {
		return gmtObtainCard;
	}

	public void setGmtObtainCard(long gmtObtainCard) {
		this.gmtObtainCard = gmtObtainCard;
	}

	public long getRecordid() {
		return recordid;
	}

	public void setRecordid(long recordid) {
		this.recordid = recordid;
	}

	/**
	 * The accessors for the p-prefixed fields capitalize the P, so java.beans.Introspector derives
	 * the property name POriginal rather than pOriginal, because a name whose first two letters
	 * are both upper case is kept as it is; any tool that maps properties by name sees that
	 * spelling.
	 */
	public double getPOriginal() {
		return pOriginal;
	}

	public void setPOriginal(double pOriginal) {
		this.pOriginal = pOriginal;
	}

	public double getPFinal() {
		return pFinal;
	}

	public void setPFinal(double pFinal) {
		this.pFinal = pFinal;
	}

	public double getPProgress() {
		return pProgress;
	}

	public void setPProgress(double pProgress) {
		this.pProgress = pProgress;
	}

	public double getPDuration() {
		return pDuration;
	}

	public void setPDuration(double pDuration) {
		this.pDuration = pDuration;
	}

	public int getPStatus() {
		return pStatus;
	}

	public void setPStatus(int pStatus) {
		this.pStatus = pStatus;
	}

	public int getPPresent() {
		return pPresent;
	}

	public void setPPresent(int pPresent) {
		this.pPresent = pPresent;
	}

	public String getPStandard() {
		return pStandard;
	}

	public void setPStandard(String pStandard) {
		this.pStandard = pStandard;
	}

	public String getDecorationCompany() {
		return decorationCompany;
	}

	public void setDecorationCompany(String decorationCompany) {
		this.decorationCompany = decorationCompany;
	}

	public String getPmName() {
		return pmName;
	}

	public void setPmName(String pmName) {
		this.pmName = pmName;
	}

	public String getPmPhone() {
		return pmPhone;
	}

	public void setPmPhone(String pmPhone) {
		this.pmPhone = pmPhone;
	}

	public String getHouseType() {
		return houseType;
	}

	public void setHouseType(String houseType) {
		this.houseType = houseType;
	}

	public String getHouseSize() {
		return houseSize;
	}

	public void setHouseSize(String houseSize) {
		this.houseSize = houseSize;
	}

	public String getBuildingType() {
		return buildingType;
	}

	public void setBuildingType(String buildingType) {
		this.buildingType = buildingType;
	}

	public String getMountingType() {
		return mountingType;
	}

	public void setMountingType(String mountingType) {
		this.mountingType = mountingType;
	}

	public String getProductionLogo() {
		return productionLogo;
	}

	public void setProductionLogo(String productionLogo) {
		this.productionLogo = productionLogo;
	}

	public String getSystemStatus() {
		return systemStatus;
	}

	public void setSystemStatus(String systemStatus) {
		this.systemStatus = systemStatus;
	}

	public String getGmttime() {
		return gmttime;
	}

	public void setGmttime(String gmttime) {
		this.gmttime = gmttime;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getIsFull() {
		return isFull;
	}

	public void setIsFull(int isFull) {
		this.isFull = isFull;
	}

	public String getSystemType() {
		return systemType;
	}

	public void setSystemType(String systemType) {
		this.systemType = systemType;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public int getWaterNum() {
		return waterNum;
	}

	public void setWaterNum(int waterNum) {
		this.waterNum = waterNum;
	}

	public int getManifoldNum() {
		return manifoldNum;
	}

	public void setManifoldNum(int manifoldNum) {
		this.manifoldNum = manifoldNum;
	}

	public int getValveNum() {
		return valveNum;
	}

	public void setValveNum(int valveNum) {
		this.valveNum = valveNum;
	}

	public String getValveBrand() {
		return valveBrand;
	}

	public void setValveBrand(String valveBrand) {
		this.valveBrand = valveBrand;
	}

	public int getPipeLength() {
		return pipeLength;
	}

	public void setPipeLength(int pipeLength) {
		this.pipeLength = pipeLength;
	}

	public String getConnectionCheck() {
		return connectionCheck;
	}

	public void setConnectionCheck(String connectionCheck) {
		this.connectionCheck = connectionCheck;
	}

	public String getQualityNotes() {
		return qualityNotes;
	}

	public void setQualityNotes(String qualityNotes) {
		this.qualityNotes = qualityNotes;
	}

	/**
	 * Returns 0 both for a report that records no kitchen and for one whose kitchen count was
	 * never set, so the two cannot be told apart here.
	 */
	public int getKitchenNum() {
		return kitchenNum;
	}

	public void setKitchenNum(int kitchenNum) {
		this.kitchenNum = kitchenNum;
	}

	public int getBathroomNum() {
		return bathroomNum;
	}

	public void setBathroomNum(int bathroomNum) {
		this.bathroomNum = bathroomNum;
	}

}
