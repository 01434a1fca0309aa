/*
 * Empty interface that declares nothing for implementers.
 */
package in.daldaza.discovery.data;

public interface BaseDataService {
}
