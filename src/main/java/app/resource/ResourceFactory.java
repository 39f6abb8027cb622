/*
 * Contract for turning a URI string into a ResourceRequest.
 */
package app.resource;

import request.ResourceRequest;

public interface ResourceFactory {

    ResourceRequest resolve(String uri);

}
