/*
 * Declares an empty interface beside MeldatroApiService, with no endpoint methods.
 */
package com.meldatro.meldatro.net.common;

public interface MeldatroApiService2 {

}
