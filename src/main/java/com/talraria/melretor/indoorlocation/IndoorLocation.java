package com.talraria.melretor.indoorlocation;

public class IndoorLocation {
	public String macAddress;

	public IndoorLocation(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getMacAddress() {
		return macAddress;
	}
}
