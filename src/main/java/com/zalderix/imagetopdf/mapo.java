/*
 * A grid cell's data: an image file path, a number label, and a flag that adapterGrideList reads
 * to show or hide the cell's delete button.
 */
package com.zalderix.imagetopdf;

public class mapo{
    String imge,num;
    boolean delete;
    public mapo(String imge,String number,boolean delete){
        this.imge=imge;
        this.num=number;
        this.delete=delete;
    }
    public boolean getDelete(){
        return delete;
    }
    public  String getImage(){
        return imge;
    }
    public  String getNumber(){
        return num;
    }
    public void setDelete(Boolean delete){
        this.delete=delete;
    }
    public void setImage(String imge){
        this.imge=imge;
    }
    public void setNumber(String number){
        this.num=number;
    }
}
