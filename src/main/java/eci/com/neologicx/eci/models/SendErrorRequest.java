package eci.com.neologicx.eci.models;

/**
 * Request body of a crash report; no caller sets a field, so it has none.
 */
public class SendErrorRequest {
}
