package com.meldatro.meldatro.utils;

import android.support.annotation.Keep;

public class LocationUtils {

  @Keep
  public class IpLocation {

    public String country;
    public String countryCode;

    public String getCountry() {
      return country;
    }

    public String getCountryCode() {
      return countryCode;
    }
  }

  public interface LocationHolder {
  }
}
