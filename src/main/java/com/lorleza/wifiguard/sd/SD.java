/*
 * Declares no methods, so implementing it only gives a class this extra type.
 */
package com.lorleza.wifiguard.sd;

public interface SD {
}
