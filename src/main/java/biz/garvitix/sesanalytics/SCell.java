/*
 * Plain holder of five public int fields, all zero until assigned.
 */
package biz.garvitix.sesanalytics;

class SCell {
    public int MCC;
    public int MCCMNC;
    public int MNC;
    public int LAC;
    public int CID;
}
