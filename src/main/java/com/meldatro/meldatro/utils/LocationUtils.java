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
    /** The country code of the phone's IP address ("" when it is not known). */
    void ipLocation(String countryCode);
  }
}
