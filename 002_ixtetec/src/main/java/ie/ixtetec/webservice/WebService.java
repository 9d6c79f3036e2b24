package ie.ixtetec.webservice;

import ie.ixtetec.webservice.exceptions.WebServicesRuntimeException;

import org.w3c.dom.Document;

/**
 * A document-style Web Service: takes the request document and returns the response document.
 */
public interface WebService
{
    Document process(Document document) throws WebServicesRuntimeException;
}
