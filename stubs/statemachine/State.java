// Stands in for the Salesforce service SDK's state-machine state: a state names the events that
// may follow it.
package statemachine;

public interface State {

    Enum[] transitions();
}
