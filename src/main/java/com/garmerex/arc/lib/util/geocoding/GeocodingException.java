/*
 * Checked exception that carries the text of a failed geocoding search; every constructor funnels
 * into the three-argument one, leaving message and cause null when omitted.
 */
package com.garmerex.arc.lib.util.geocoding;

public class GeocodingException extends Exception {

    private String searchTerm;

    public GeocodingException(String searchTerm) {
        this(searchTerm, null);
    }
    
    public GeocodingException(String searchTerm, String message) {
        this(searchTerm, message, null);
    }

    public GeocodingException(String searchTerm, String message, Throwable cause) {
        super(message, cause);
        
        this.searchTerm = searchTerm;
    }

    public String getSearchTerm() {
        return searchTerm;
    }
}
