/*
 * Read-only view of a banner item: integer x and y positions and a title.
 */
package app.ui;

public interface BannerItem {
    
    int getXPosition();

    
    int getYPosition();

    
    String getTitle();
}
