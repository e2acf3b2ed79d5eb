/*
 * Holds one snapshot of a machine's readings as plain private fields, each read and written
 * through a matching getter/setter pair with no validation, conversion or cross-field checks.
 * Numeric fields start at 0 or 0.0 and object fields at null until a setter runs, so a reading of
 * zero cannot be told apart from one that was never set. WorkingVoltage is the only field whose
 * accessor pair carries a different name; every other accessor mirrors its field's spelling.
 */
package com.beldatix.android.base.service.entity;

import java.util.List;

public class MachStateBean {

    private int Id;
    private String EquipmentNum;
    /**
     * The two position values are kept as strings, unlike the numeric readings around them.
     * Nothing here parses them, so a caller that needs numbers must convert the text and handle
     * malformed input itself.
     */
    private String OriginalLatitude;
    private String OriginalLongitude;
    private double Speed;
    /**
     * Several readings are int while neighbouring ones are double. A fractional value must be
     * converted before it is passed to an int setter, and the fraction is lost.
     */
    private int RotationalSpeed;
    private int OilPressure;
    private int WaterTemperature;
    private double EnvironmentTemperature;
    private int HnvironmentHumidity;
    private double EngineCumulativeWorkingHors;
    private double Elevation;
    private double WorkingVoltage;
    private double ExternalBatteryVoltage;
    /**
     * GPSSignal and GPSSignalStr are stored independently. Setting one never updates the other, so
     * the two can disagree.
     */
    private int GPSSignal;
    private String GPSSignalStr;
    private String EngineTroubleCode;
    private double OilLevel;
    private double BatteryVoltage;
    private String CollectorDHM;
    private int CatchTime;
    private int Communicationdistance;
    private int WorkPattern;
    /**
     * CreateDate is kept as text, and no date parsing or format check happens here.
     */
    private String CreateDate;
    /**
     * Holds whatever list reference the setter received, and the getter hands back that same
     * object. Changes made through either side are seen by both, and the value stays null until it
     * is set.
     */
    private List<String> WarningList;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getEquipmentNum() {
        return EquipmentNum;
    }

    public void setEquipmentNum(String EquipmentNum) {
        this.EquipmentNum = EquipmentNum;
    }

    public String getOriginalLatitude() {
        return OriginalLatitude;
    }

    public void setOriginalLatitude(String OriginalLatitude) {
        this.OriginalLatitude = OriginalLatitude;
    }

    public String getOriginalLongitude() {
        return OriginalLongitude;
    }

    public void setOriginalLongitude(String OriginalLongitude) {
        this.OriginalLongitude = OriginalLongitude;
    }

    public double getSpeed() {
        return Speed;
    }

    public void setSpeed(double Speed) {
        this.Speed = Speed;
    }

    public int getRotationalSpeed() {
        return RotationalSpeed;
    }

    public void setRotationalSpeed(int RotationalSpeed) {
        this.RotationalSpeed = RotationalSpeed;
    }

    public int getOilPressure() {
        return OilPressure;
    }

    public void setOilPressure(int OilPressure) {
        this.OilPressure = OilPressure;
    }

    public int getWaterTemperature() {
        return WaterTemperature;
    }

    public void setWaterTemperature(int WaterTemperature) {
        this.WaterTemperature = WaterTemperature;
    }

    public double getEnvironmentTemperature() {
        return EnvironmentTemperature;
    }

    public void setEnvironmentTemperature(double EnvironmentTemperature) {
        this.EnvironmentTemperature = EnvironmentTemperature;
    }

    public int getHnvironmentHumidity() {
        return HnvironmentHumidity;
    }

    public void setHnvironmentHumidity(int HnvironmentHumidity) {
        this.HnvironmentHumidity = HnvironmentHumidity;
    }

    public double getEngineCumulativeWorkingHors() {
        return EngineCumulativeWorkingHors;
    }

    public void setEngineCumulativeWorkingHors(double EngineCumulativeWorkingHors) {
        this.EngineCumulativeWorkingHors = EngineCumulativeWorkingHors;
    }

    public double getElevation() {
        return Elevation;
    }

    public void setElevation(double Elevation) {
        this.Elevation = Elevation;
    }

    // The generator output voltage is stored in the WorkingVoltage field.
    public double getGeneratorOutputVoltage() {
        return WorkingVoltage;
    }

    /**
     * Writes the same field the getter above reads. There is no
     * getWorkingVoltage/setWorkingVoltage pair, so code that works through accessors sees this
     * value only under the GeneratorOutputVoltage name, while code that reads fields sees
     * WorkingVoltage.
     */
    public void setGeneratorOutputVoltage(double GeneratorOutputVoltage) {
        this.WorkingVoltage = GeneratorOutputVoltage;
    }

    public double getExternalBatteryVoltage() {
        return ExternalBatteryVoltage;
    }

    public void setExternalBatteryVoltage(double ExternalBatteryVoltage) {
        this.ExternalBatteryVoltage = ExternalBatteryVoltage;
    }

    public int getGPSSignal() {
        return GPSSignal;
    }

    public void setGPSSignal(int GPSSignal) {
        this.GPSSignal = GPSSignal;
    }

    public String getGPSSignalStr() {
        return GPSSignalStr;
    }

    public void setGPSSignalStr(String GPSSignalStr) {
        this.GPSSignalStr = GPSSignalStr;
    }

    public String getEngineTroubleCode() {
        return EngineTroubleCode;
    }
    public void setEngineTroubleCode(String EngineTroubleCode) {
        this.EngineTroubleCode = EngineTroubleCode;
    }

    public double getOilLevel() {
        return OilLevel;
    }

    public void setOilLevel(double OilLevel) {
        this.OilLevel = OilLevel;
    }

    public double getBatteryVoltage() {
        return BatteryVoltage;
    }

    public void setBatteryVoltage(double BatteryVoltage) {
        this.BatteryVoltage = BatteryVoltage;
    }

    public String getCollectorDHM() {
        return CollectorDHM;
    }

    public void setCollectorDHM(String CollectorDHM) {
        this.CollectorDHM = CollectorDHM;
    }

    public int getCatchTime() {
        return CatchTime;
    }

    public void setCatchTime(int CatchTime) {
        this.CatchTime = CatchTime;
    }

    public int getCommunicationdistance() {
        return Communicationdistance;
    }

    public void setCommunicationdistance(int Communicationdistance) {
        this.Communicationdistance = Communicationdistance;
    }

    public int getWorkPattern() {
        return WorkPattern;
    }

    public void setWorkPattern(int WorkPattern) {
        this.WorkPattern = WorkPattern;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public List<String> getWarningList() {
        return WarningList;
    }

    public void setWarningList(List<String> WarningList) {
        this.WarningList = WarningList;
    }
}
