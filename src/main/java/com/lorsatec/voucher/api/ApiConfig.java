/*
 * Empty public class: it declares no fields, constructors or methods.
 */
package com.lorsatec.voucher.api;

public class ApiConfig {
}
