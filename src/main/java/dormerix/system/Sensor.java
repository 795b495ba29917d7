/*
 * Provides no-op lifecycle hooks, and init always returns false.
 */
package dormerix.system;

public class Sensor 
{
    public void run()
    {
    }
    public void resume()
    {
    }
    
    public boolean init()
    {
    	return false;
    }
   
    public void pause()
    {
    }
}
