package com.lorsatec.business.image;

/**
 * Holds nothing: PreOrderFragment keeps one in a field it never reads.
 */
public class Reserved {
}
