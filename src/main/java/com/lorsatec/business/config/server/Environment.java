/*
 * Three named constants with no fields or methods.
 */
package com.lorsatec.business.config.server;

public enum Environment
{
    ALI_TEST,
    ALI_PUB,
    LT66
}
