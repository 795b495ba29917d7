/*
 * Mutable integer x/y pair that starts at the origin.
 */
package dormerix.project_gameplay;

public class SelectPoint 
{	
	public int  x;
	public int  y;
	
	public SelectPoint()
	{
		x = 0;
		y = 0;
	}
}
