/*
 * Holds a file's path, title and last-modified time, which are set once by the constructor and
 * only read afterward.
 */
package com.zalderix.imagetopdf;

public class arrayAdapter {

    private String Url;
    private  String Heading;
    private Long LastUpdate;

    arrayAdapter(String pUrl,String pHeading, Long lastHit){
        this.Url=pUrl;
        this.Heading=pHeading;
        this.LastUpdate=lastHit;

    }
    public String getFilePath(){
        return  Url;
    }

    public Long getLastModifed(){
        return LastUpdate;
    }

    public String getTitle(){
        return  Heading;
    }
}
