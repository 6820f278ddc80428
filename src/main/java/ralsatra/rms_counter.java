/*
 * A small key-value store kept in the record store named "counter", where each record is text of
 * the form "#key#value". Get scans every record and returns the text after the last one matching
 * the key. Set rewrites the matching records, or hands off to Add when none match, and Add appends
 * a new record. Each call opens and closes the store and keeps the handle in the shared static rs.
 */
package ralsatra;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class rms_counter {
    static String rsName = "counter";
    private static RecordStore rs;
 
    private rms_counter() {
    }
 
    public static String Get(String param) {
        String tmpParam = null;
        String tmpVal = null;
        byte[] dataRecord = null;
        String valueRecord = "";
 
        try {
            rs = RecordStore.openRecordStore(rsName, true);
 
            for (int i = 1; i <= rs.getNumRecords(); i++) {
                tmpParam = "#" + param + "#";
                dataRecord = rs.getRecord(i);
                tmpVal = new String(dataRecord);
 
                // Matches the key wrapped in # marks anywhere in the record, and later matches
                // overwrite earlier ones; "#a#5" read with key "a" yields "5".
                if (tmpVal.indexOf(tmpParam) > -1) {
                    valueRecord = tmpVal.substring(tmpVal.indexOf(tmpParam) +
                        tmpParam.length());
                }
            }
 
            rs.closeRecordStore();
 
            // Returns the empty string when no record matches.
            return valueRecord;
        } catch (RecordStoreException ex) {
            try {
                rs.closeRecordStore();
            } catch (Exception e) {
            }
            // Returns null on any record store failure, unlike the empty string for a key that is
            // not there.
            return null;
        }
 
        
    }
 
    public static String Set(String param, String val) {
        String tmpParam = null;
        String tmpVal = null;
        byte[] dataRecord = null;
        String valueRecord = "";
 
        try {
            rs = RecordStore.openRecordStore(rsName, true);
 
            for (int i = 1; i <= rs.getNumRecords(); i++) {
                tmpParam = "#" + param + "#";
                dataRecord = rs.getRecord(i);
                tmpVal = new String(dataRecord);
 
                if (tmpVal.indexOf(tmpParam) > -1) {
                    // Replaces the whole record with the key marker and the new value.
                    valueRecord = "#" + param + "#" + val;
                    rs.setRecord(i, valueRecord.getBytes(), 0,
                        valueRecord.getBytes().length);
                }
            }
 
            rs.closeRecordStore();
 
            // valueRecord is still the initial literal only when nothing matched, so this test
            // sends a new key to Add, which reopens the store after it was closed above.
            if (valueRecord == "") {
                return Add(param, val);
            }
 
            // The empty string means success; on failure the exception message is returned
            // instead.
            return "";
        } catch (RecordStoreException ex) {
            try {
                rs.closeRecordStore();
            } catch (Exception e) {
            }
            return ex.getMessage();
        }
    }
 
    public static String Add(String param, String val) {
        try {
            rs = RecordStore.openRecordStore(rsName, true);
            // Stores the value in the same "#key#value" form that Get and Set search for.
            val = "#" + param + "#" + val;
 
            rs.addRecord(val.getBytes(), 0, val.getBytes().length);
 
            rs.closeRecordStore();
 
            return "";
        } catch (RecordStoreException ex) {
            try {
                rs.closeRecordStore();
            } catch (Exception e) {
            }
            return ex.getMessage();
        }
    }
}
