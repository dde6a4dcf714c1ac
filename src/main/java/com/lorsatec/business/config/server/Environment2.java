package com.lorsatec.business.config.server;

public enum Environment2
{
    ALI_TEST,
    ALI_PUB,
    LT66
}
