package com.zenvetec.colorcrazy.model;

/**
 * A row of ReferalData's list; nothing reads its members.
 */
public class ReferalDataa {
}
