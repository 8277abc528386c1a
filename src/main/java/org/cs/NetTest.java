package org.cs;

import org.cs.net.NetworkDevice;
import org.cs.net.x86.NetworkDevices;

/**
 * NetTest.java
 *         
 * Test the functioning of the NetworkDevices method of the net library.
 *    
 **/
public class NetTest {

  /**
   * Run the test
   */
  public static void main(String[] args) {
    // Prints name, MAC, IP and subnet mask for each device, with two blank lines between devices.
    NetworkDevice[] devices = NetworkDevices.getNetworkDevices();
    for(int i=0;i < devices.length;i++){
      System.out.println("Name    : " + devices[i].getName());
      System.out.println("MAC     : " + devices[i].getMac());
      System.out.println("IP      : " + devices[i].getIp());
      System.out.println("NetMask : " + devices[i].getSubNetMask());
      System.out.println();
      System.out.println();
    }
  }

}
