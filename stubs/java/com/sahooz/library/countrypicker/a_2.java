/*
 * Part of the stand-in for CountryPicker (com.sahooz.library.countrypicker): the callback type that the app's
 * merged DispatchFactory is declared with.
 */
package com.sahooz.library.countrypicker;

public final class a_2 {

    public interface b_2 {
    }
}
