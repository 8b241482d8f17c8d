package com.sn.trans.hilover.model

/**
 * The states of one country, as the countries API answers POST states.
 */
class SingleCountryStatesModel(val data: Data) {

    class Data(val states: List<State>) {
        class State(val name: String)
    }
}
